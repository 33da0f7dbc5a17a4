/*
 * Arquillian client test that deploys the portletconfignonamespace classes as an enterprise
 * archive and runs the base class's ProcessingEvent test against the deployed portal servlet.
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
public class ProcessingEventEarTestCase extends AbstractEarTestCase
{

   /**
    * Arquillian injects the deployed context URL of PortalTestServlet here after deploying the
    * enterprise archive.
    */
   @ArquillianResource(PortalTestServlet.class)
   URL deploymentURL;

   /**
    * testable = false keeps this test on the client side, so the archive carries only the portlet
    * code and not the test class.
    */
   @Deployment(name = "deployment", testable = false)
   public static EnterpriseArchive createDeployment() throws Exception
   {
      return createDeployment(new String[][]
              {{"jsr286", "tck", "portletconfignonamespace"}});
   }

   public ProcessingEventEarTestCase()
   {
      super("jsr286", "tck", "portletconfignonamespace", "ProcessingEvent");
   }

   /**
    * Returns the injected servlet URL as the address the test targets.
    */
   protected URL getBaseURL()
   {
      return deploymentURL;
   }
}
