/*
 * Arquillian client test that deploys the portletconfignonamespace classes as an enterprise
 * archive and runs the base class's NoEvent test through the portal servlet's URL.
 */
package jsr286.tck.portletconfignonamespace;

import java.net.URL;

import org.gatein.pc.test.unit.AbstractEarTestCase;
import org.gatein.pc.test.unit.PortalTestServlet;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.shrinkwrap.api.spec.EnterpriseArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class NoEventEarTestCase extends AbstractEarTestCase
{

   /**
    * Injected by Arquillian with the base URL of the deployed context containing
    * PortalTestServlet.
    */
   @ArquillianResource(PortalTestServlet.class)
   URL deploymentURL;

   /**
    * With testable = false the test code stays outside the container and only talks to the
    * deployment over HTTP.
    */
   @Deployment(name = "deployment", testable = false)
   public static EnterpriseArchive createDeployment() throws Exception
   {
      return createDeployment(new String[][]
              {{"jsr286", "tck", "portletconfignonamespace"}});
   }

   public NoEventEarTestCase()
   {
      // The three path segments name the package to load, and the fourth names the test within it.
      super("jsr286", "tck", "portletconfignonamespace", "NoEvent");
   }

   protected URL getBaseURL()
   {
      return deploymentURL;
   }
}
