/*
 * Runs the SetAttribute portlet-session test with Arquillian from the client side against an
 * enterprise archive. It then gives the base class the servlet URL that Arquillian injects.
 */
package jsr168.api.portletsession;

import java.net.URL;

import org.gatein.pc.test.unit.AbstractEarTestCase;
import org.gatein.pc.test.unit.PortalTestServlet;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.shrinkwrap.api.spec.EnterpriseArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class SetAttributeEarTestCase extends AbstractEarTestCase
{

   /**
    * Arquillian fills this in with the address of the deployed PortalTestServlet before tests run.
    */
   @ArquillianResource(PortalTestServlet.class)
    URL deploymentURL;

   @Deployment(name = "deployment", testable = false)
   public static EnterpriseArchive createDeployment() throws Exception
   {
      // Each inner array is one path to package; here there is a single path,
      // jsr168/api/portletsession.
      return createDeployment(new String[][]{{"jsr168", "api", "portletsession"}});
   }

    public SetAttributeEarTestCase()
    {
        super("jsr168", "api", "portletsession", "SetAttribute");
    }


    @Override
    protected URL getBaseURL()
    {
        return deploymentURL;
    }
}
