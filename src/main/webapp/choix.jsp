<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<select name="${param.champ}">
    <c:forEach items="${comptes}" var="compte">
        <option value="${compte.id}">${compte.nom}</option>
    </c:forEach>
</select>
