<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:org.richfaces.taglib" prefix="x" %>
<html>
<head>
<title>Example</title>
<style type="text/css">.hint { color: gray; } .odd { background: #eee; }</style>
</head>
<body>
<f:view locale="en">
    <h:form id="form">
        <h:outputLabel for="name" value="Name"/>
        <h:inputText id="name"/>
        <x:watermark for="name" value="Your name" styleClass="hint"/>
        <h:outputLabel for="amount" value="Amount"/>
        <h:inputText id="amount"/>
        <x:watermark for="amount" value="#{1000 * 12.5}" converter="javax.faces.Number" styleClass="hint"/>
        <h:commandButton value="Send"/>
    </h:form>
    <x:dataList id="fruits" var="item" value="#{items}" rows="3" type="square" rowClasses="odd,even" styleClass="fruits">
        <h:outputText value="#{item}"/>
    </x:dataList>
    <x:dataOrderedList id="ranked" var="item" value="#{items}" first="2" type="I" rowKeyVar="key">
        <h:outputText value="#{key}: #{item}"/>
    </x:dataOrderedList>
</f:view>
</body>
</html>
