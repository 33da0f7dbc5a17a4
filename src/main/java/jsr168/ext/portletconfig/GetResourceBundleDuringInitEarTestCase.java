/*
 * Runs the GetResourceBundleDuringInit test from the client side against an enterprise archive
 * that Arquillian deploys on its own before testing. The servlet URL Arquillian injects is
 * returned by getBaseURL, so the inherited test code targets this deployment.
 */
package jsr168.ext.portletconfig;

import java.net.URL;

import org.gatein.pc.test.unit.AbstractEarTestCase;
import org.gatein.pc.test.unit.PortalTestServlet;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.shrinkwrap.api.spec.EnterpriseArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class GetResourceBundleDuringInitEarTestCase extends AbstractEarTestCase
{

   /**
    * Set by Arquillian to the URL where PortalTestServlet is reachable in the deployed archive.
    */
   @ArquillianResource(PortalTestServlet.class)
   URL deploymentURL;

   @Deployment(name = "deployment", testable = false)
   public static EnterpriseArchive createDeployment() throws Exception
   {
      return createDeployment(new String[][]{{"jsr168", "ext", "portletconfig"}});
   }

   public GetResourceBundleDuringInitEarTestCase()
   {
      super("jsr168", "ext", "portletconfig", "GetResourceBundleDuringInit");
   }

   @Override
   protected URL getBaseURL()
   {
      return deploymentURL;
   }
}
