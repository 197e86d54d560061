<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="urn:org.richfaces.taglib" prefix="x" %>
<f:view>
    <x:dataList var="item" value="#{items}" rows="abc"/>
</f:view>
