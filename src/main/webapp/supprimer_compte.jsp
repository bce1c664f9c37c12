<form action="Compte" method="post">
    <input type="hidden" name="action" value="suppCompteres">
    <jsp:include page="choix.jsp"><jsp:param name="champ" value="test6"/></jsp:include>
    <input type="submit" value="Supprimer">
</form>
