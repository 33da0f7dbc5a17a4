/*
 * Runs the GetPortletContext case of the jsr168/api/portletconfig tests from the client side
 * against an enterprise archive that Arquillian deploys; the superclass drives the test and
 * reaches the server through the URL this class returns.
 */
package jsr168.api.portletconfig;

import java.net.URL;

import org.gatein.pc.test.unit.AbstractEarTestCase;
import org.gatein.pc.test.unit.PortalTestServlet;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.shrinkwrap.api.spec.EnterpriseArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class GetPortletContextEarTestCase extends AbstractEarTestCase
{
   /**
    * Arquillian injects the URL where PortalTestServlet is reachable in the deployed archive.
    */
   @ArquillianResource(PortalTestServlet.class)
   URL deploymentURL;

   @Deployment(name = "deployment", testable = false)
   public static EnterpriseArchive createDeployment() throws Exception
   {
      // Each inner array names one path group to bundle; this archive holds one.
      return AbstractEarTestCase.createDeployment(new String[][]{new String[]{"jsr168", "api", "portletconfig"}});
   }

   public GetPortletContextEarTestCase()
   {
      super("jsr168", "api", "portletconfig", "GetPortletContext");
   }

   @Override
   protected URL getBaseURL()
   {
      return deploymentURL;
   }
}
