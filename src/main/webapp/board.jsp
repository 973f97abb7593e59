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

<h2>投稿</h2>
<html:errors />
<html:form action="/postMessage">
<table>
	<tr><th>店名</th><td><html:text property="shopName" /></td></tr>
	<tr><th>評論家名</th><td><html:text property="criticName" /></td></tr>
	<tr><th>メールアドレス</th><td><html:text property="criticMail" /></td></tr>
	<tr><th>カテゴリー</th><td><html:select property="categoryName"><html:options name="gourmet.categoryOptions" /></html:select></td></tr>
	<tr><th>喫煙</th><td><html:checkbox property="allowedSmoking" />喫煙可</td></tr>
	<tr><th>評価</th><td>
		<html:radio property="rating" value="good" />良い
		<html:radio property="rating" value="normal" />普通
		<html:radio property="rating" value="bad" />悪い
	</td></tr>
	<tr><th>感想</th><td><html:textarea property="messageBody" rows="5" cols="40" /></td></tr>
</table>
<html:submit value="投稿する" />
</html:form>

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
		<td><logic:equal name="message" property="rating" value="good">良い</logic:equal><logic:equal name="message" property="rating" value="normal">普通</logic:equal><logic:equal name="message" property="rating" value="bad">悪い</logic:equal></td>
		<td><bean:write name="message" property="messageBody" /></td>
	</tr>
</logic:iterate>
</table>
</logic:present>
</body>
</html:html>
