<%-- The welcome page: goes to the board through InitAction. --%>
<jsp:forward page="/init.do" />
