<?xml version="1.0" encoding="UTF-8"?>
<!--
  Default documentation template: turns the docgen file written by the generator into one HTML
  page, which links the style sheet css/docgen.css copied beside it. The generator also sets the
  parameters base.dir (the output directory, ending with a separator), comment.text and root.file
  (the name of the page without its extension); this template needs none of them.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:param name="base.dir" select="''"/>
  <xsl:param name="comment.text" select="''"/>
  <xsl:param name="root.file" select="'index'"/>

  <xsl:template match="/">
    <html>
      <head>
        <title><xsl:value-of select="docgen/info/title"/></title>
        <link rel="stylesheet" type="text/css" href="css/docgen.css"/>
      </head>
      <body>
        <xsl:apply-templates select="docgen"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="docgen">
    <xsl:apply-templates select="info"/>
    <xsl:if test="package">
      <h2>Packages</h2>
      <ul class="toc">
        <xsl:for-each select="package">
          <li><a href="#{generate-id()}"><xsl:value-of select="@name"/></a></li>
        </xsl:for-each>
      </ul>
    </xsl:if>
    <xsl:apply-templates select="javadoc | documentation | diagram"/>
    <xsl:apply-templates select="package | classifier | attribute | constructor | method"/>
  </xsl:template>

  <xsl:template match="info">
    <h1><xsl:value-of select="title"/></h1>
    <xsl:if test="subtitle"><h2><xsl:value-of select="subtitle"/></h2></xsl:if>
    <table class="info">
      <xsl:if test="date">
        <tr><th>Date</th><td><xsl:value-of select="date"/></td></tr>
      </xsl:if>
      <xsl:for-each select="authorgroup/author">
        <tr>
          <th>Author</th>
          <td>
            <xsl:value-of select="@name"/>
            <xsl:if test="@email != ''"> (<xsl:value-of select="@email"/>)</xsl:if>
          </td>
        </tr>
      </xsl:for-each>
    </table>
    <xsl:if test="legalnotice">
      <p class="legalnotice"><xsl:value-of select="legalnotice"/></p>
    </xsl:if>
  </xsl:template>

  <xsl:template match="package">
    <div class="package">
      <h2 id="{generate-id()}">Package <xsl:value-of select="@name"/></h2>
      <xsl:apply-templates select="javadoc | documentation | diagram"/>
      <xsl:if test="classifier">
        <table class="summary">
          <tr><th>Classifier</th><th>Summary</th></tr>
          <xsl:for-each select="classifier">
            <tr>
              <td><a href="#{@id}"><xsl:value-of select="@name"/></a></td>
              <td><xsl:value-of select="javadoc/summary"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </xsl:if>
      <xsl:apply-templates select="classifier | package"/>
    </div>
  </xsl:template>

  <xsl:template match="classifier">
    <div class="classifier">
      <h3 id="{@id}">
        <xsl:choose>
          <xsl:when test="interface">Interface </xsl:when>
          <xsl:when test="exception">Exception </xsl:when>
          <xsl:when test="error">Error </xsl:when>
          <xsl:otherwise>Class </xsl:otherwise>
        </xsl:choose>
        <xsl:value-of select="@name"/>
      </h3>
      <xsl:if test="signature">
        <p class="signature">
          <xsl:apply-templates select="signature" mode="modifiers"/>
          <xsl:value-of select="signature/@name"/>
        </p>
      </xsl:if>
      <xsl:apply-templates select="javadoc | documentation | diagram"/>
      <xsl:apply-templates select="attributegroup[attribute]"/>
      <xsl:apply-templates select="constructorgroup[constructor]"/>
      <xsl:apply-templates select="methodgroup[method]"/>
    </div>
  </xsl:template>

  <xsl:template match="attributegroup">
    <h4>Attributes</h4>
    <dl class="members"><xsl:apply-templates select="attribute"/></dl>
  </xsl:template>

  <xsl:template match="constructorgroup">
    <h4>Constructors</h4>
    <dl class="members"><xsl:apply-templates select="constructor"/></dl>
  </xsl:template>

  <xsl:template match="methodgroup">
    <h4>Methods</h4>
    <dl class="members"><xsl:apply-templates select="method"/></dl>
  </xsl:template>

  <xsl:template match="attribute">
    <dt>
      <xsl:apply-templates select="signature" mode="modifiers"/>
      <xsl:apply-templates select="signature/type"/>
      <xsl:text> </xsl:text>
      <b><xsl:value-of select="@name"/></b>
    </dt>
    <dd><xsl:apply-templates select="javadoc | documentation"/></dd>
  </xsl:template>

  <xsl:template match="constructor | method">
    <dt>
      <xsl:apply-templates select="signature" mode="modifiers"/>
      <xsl:if test="signature/type">
        <xsl:apply-templates select="signature/type"/>
        <xsl:text> </xsl:text>
      </xsl:if>
      <b><xsl:value-of select="@name"/></b>
      <xsl:text>(</xsl:text>
      <xsl:for-each select="signature/parameter">
        <xsl:if test="position() > 1">, </xsl:if>
        <xsl:apply-templates select="type"/>
        <xsl:text> </xsl:text>
        <xsl:value-of select="@name"/>
      </xsl:for-each>
      <xsl:text>)</xsl:text>
    </dt>
    <dd><xsl:apply-templates select="javadoc | documentation"/></dd>
  </xsl:template>

  <!-- The modifiers of a signature, e.g. "public static final ". -->
  <xsl:template match="signature" mode="modifiers">
    <xsl:if test="@visibility != '' and @visibility != 'package'">
      <xsl:value-of select="@visibility"/><xsl:text> </xsl:text>
    </xsl:if>
    <xsl:if test="@abstract = 'true'">abstract </xsl:if>
    <xsl:if test="@static = 'true'">static </xsl:if>
    <xsl:if test="@final = 'true'">final </xsl:if>
    <xsl:if test="@synchronized = 'true'">synchronized </xsl:if>
    <xsl:if test="@native = 'true'">native </xsl:if>
    <xsl:if test="@transient = 'true'">transient </xsl:if>
    <xsl:if test="@volatile = 'true'">volatile </xsl:if>
    <xsl:if test="@deprecated = 'true'"><span class="deprecated">deprecated </span></xsl:if>
  </xsl:template>

  <xsl:template match="type">
    <xsl:apply-templates/>
  </xsl:template>

  <!-- A reference to a documented type links to its section. -->
  <xsl:template match="reference">
    <a href="#{@id}" title="{@type}"><xsl:value-of select="."/></a>
  </xsl:template>

  <xsl:template match="javadoc | documentation">
    <div class="{local-name()}">
      <xsl:apply-templates select="description"/>
    </div>
  </xsl:template>

  <xsl:template match="description">
    <xsl:for-each select="p">
      <p><xsl:copy-of select="node()"/></p>
    </xsl:for-each>
  </xsl:template>

  <!-- Any diagram: its title, its summary and its image. -->
  <xsl:template match="diagram">
    <div class="diagram">
      <h4><xsl:value-of select="title"/></h4>
      <xsl:if test="description">
        <xsl:apply-templates select="description"/>
      </xsl:if>
      <xsl:for-each select="img">
        <img src="{@location}" alt="{../title}"/>
      </xsl:for-each>
    </div>
  </xsl:template>

</xsl:stylesheet>
