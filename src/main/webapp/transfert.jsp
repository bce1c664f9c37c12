<form action="Compte" method="post">
    <input type="hidden" name="action" value="transfertCompteret">
    De <jsp:include page="choix.jsp"><jsp:param name="champ" value="test"/></jsp:include>
    Vers <jsp:include page="choix.jsp"><jsp:param name="champ" value="test6"/></jsp:include>
    Montant <input name="nom">
    <input type="submit" value="Envoyer">
</form>
