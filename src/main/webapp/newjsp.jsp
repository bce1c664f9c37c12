<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<table border="1">
    <tr><th>Id</th><th>Nom</th><th>Solde</th></tr>
    <c:forEach items="${comptes}" var="compte">
        <tr><td>${compte.id}</td><td>${compte.nom}</td><td>${compte.solde}</td></tr>
    </c:forEach>
</table>
<a href="index.jsp">Accueil</a>
