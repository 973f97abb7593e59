<%@ page contentType="text/html; charset=Shift_JIS" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html:html>
<head>
<title>グルメ掲示板</title>
</head>
<body>
<h1>グルメ掲示板</h1>

<h2>カテゴリー</h2>
<ul>
<logic:iterate id="category" name="gourmet.categoryOptions" scope="application">
	<li><bean:write name="category" /></li>
</logic:iterate>
</ul>

<h2>投稿一覧</h2>
<logic:present name="gourmet.messages" scope="application">
<table border="1">
	<tr>
		<th>店名</th><th>評論家名</th><th>メールアドレス</th><th>カテゴリー</th>
		<th>喫煙</th><th>評価</th><th>感想</th>
	</tr>
<logic:iterate id="message" name="gourmet.messages" scope="application">
	<tr>
		<td><bean:write name="message" property="shopName" /></td>
		<td><bean:write name="message" property="criticName" /></td>
		<td><bean:write name="message" property="criticMail" /></td>
		<td><bean:write name="message" property="categoryName" /></td>
		<td><logic:equal name="message" property="allowedSmoking" value="true">喫煙可</logic:equal><logic:notEqual name="message" property="allowedSmoking" value="true">禁煙</logic:notEqual></td>
		<td><bean:write name="message" property="rating" /></td>
		<td><bean:write name="message" property="messageBody" /></td>
	</tr>
</logic:iterate>
</table>
</logic:present>
</body>
</html:html>
