package org.gatein.pc.test.unit;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jboss.arquillian.container.test.api.Deployer;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.container.test.api.OperateOnDeployment;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.asset.StringAsset;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A test whose portlet application is deployed as a WAR of its own. The portal is a managed deployment of this class;
 * the subclass's portlet WAR is unmanaged, and the test deploys it by its deployment name once the portal is up.
 */
public abstract class AbstractWarTestCase extends PortletTestCase
{
   /**
    * This is the deployment name, and with it the WAR name ("portal.war") and the context root of
    * the portal.
    */
   static final String PORTAL = "portal";

   @ArquillianResource
   private Deployer deployer;

   /**
    * This is the URL of PortalTestServlet in the portal deployment, not in the portlet WAR.
    */
   @ArquillianResource(PortalTestServlet.class)
   @OperateOnDeployment(PORTAL)
   private URL portalURL;

   private final String deploymentName;

   /**
    * @param pathTestAndDeploymentName the package path of the test, then the test name and the name of the
    *                                  subclass's portlet WAR deployment
    */
   protected AbstractWarTestCase(String... pathTestAndDeploymentName)
   {
      // The last two arguments are the test name and the deployment name, so there must be at
      // least two. For example ("org", "x", "Foo", "foo") gives the path {"org", "x"}, the test
      // "Foo" and the deployment "foo".
      super(Arrays.copyOf(pathTestAndDeploymentName, pathTestAndDeploymentName.length - 2),
         pathTestAndDeploymentName[pathTestAndDeploymentName.length - 2]);
      this.deploymentName = pathTestAndDeploymentName[pathTestAndDeploymentName.length - 1];
   }

   /**
    * With testable = false the WAR is deployed as built, and the test runs as a client.
    */
   @Deployment(name = PORTAL, testable = false)
   public static WebArchive createPortalDeployment()
   {
      return ShrinkWrap.create(WebArchive.class, PORTAL + ".war").addClass(PortalTestServlet.class)
         .setWebXML(new StringAsset(webXml(servlet("PortalTestServlet", PortalTestServlet.class.getName(), "", "/*"))));
   }

   /**
    * The portlet WAR of a test package: its classes and resources, its portlet.xml (the resource portlet.xml of the
    * package) and a web.xml with a Pluto PortletServlet for each portlet.
    */
   public static WebArchive createDeployment(String... path) throws Exception
   {
      String folder = String.join("/", path);
      StringBuilder servlets = new StringBuilder();
      // A package without a portlet.xml resource has no stream here, so building its WAR fails.
      try (InputStream in = AbstractWarTestCase.class.getClassLoader().getResourceAsStream(folder + "/portlet.xml"))
      {
         // The factory is not namespace aware, so only elements literally named "portlet" are
         // found.
         NodeList portlets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("portlet");
         for (int i = 0; i < portlets.getLength(); i++)
         {
            // A portlet without a portlet-name element fails here with a NullPointerException.
            String name = ((Element)portlets.item(i)).getElementsByTagName("portlet-name").item(0).getTextContent().trim();
            servlets.append(servlet(name, "org.apache.pluto.container.driver.PortletServlet",
               "<init-param><param-name>portlet-name</param-name><param-value>" + name + "</param-value></init-param>",
               "/PlutoInvoker/" + name));
         }
      }
      // The package folder goes onto the WAR's classpath, and its portlet.xml is copied into
      // WEB-INF as well.
      return ShrinkWrap.create(WebArchive.class, applicationName(path) + ".war").addAsResource(folder)
         .addAsWebInfResource(folder + "/portlet.xml", "portlet.xml").setWebXML(new StringAsset(webXml(servlets.toString())));
   }

   private static String servlet(String name, String className, String initParams, String urlPattern)
   {
      // With load-on-startup each servlet starts at deployment, so a portlet application registers
      // without waiting for a first request.
      return "<servlet><servlet-name>" + name + "</servlet-name><servlet-class>" + className + "</servlet-class>" + initParams
         + "<load-on-startup>1</load-on-startup></servlet><servlet-mapping><servlet-name>" + name
         + "</servlet-name><url-pattern>" + urlPattern + "</url-pattern></servlet-mapping>";
   }

   private static String webXml(String servlets)
   {
      return "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">" + servlets + "</web-app>";
   }

   @Override
   @Test
   public void test() throws Exception
   {
      // The portal is a managed deployment and is already up, so the portlet WAR registers with it
      // as it deploys.
      deployer.deploy(deploymentName);
      try
      {
         super.test();
      }
      finally
      {
         // The WAR is undeployed even when the test fails, so the next test can deploy its own.
         deployer.undeploy(deploymentName);
      }
   }

   @Override
   protected URL getBaseURL()
   {
      return portalURL;
   }
}
