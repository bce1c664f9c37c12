<form action="Compte" method="post">
    <input type="hidden" name="action" value="versementCompteretaures">
    <jsp:include page="choix.jsp"><jsp:param name="champ" value="test6"/></jsp:include>
    Montant <input name="sold">
    <input type="submit" value="Verser">
</form>
