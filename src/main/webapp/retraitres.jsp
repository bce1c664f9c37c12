<%@include file="newjsp.jsp"%>
