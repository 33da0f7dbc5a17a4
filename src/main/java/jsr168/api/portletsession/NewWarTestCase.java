/*
 * Declares a client-side Arquillian test for New whose web archive is built from the
 * jsr168/api/portletsession path.
 */
package jsr168.api.portletsession;

import org.gatein.pc.test.unit.AbstractWarTestCase;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class NewWarTestCase extends AbstractWarTestCase
{

   /**
    * With managed = false, Arquillian does not deploy this archive by itself.
    */
   @Deployment(name="deployment0",testable = false, managed = false)
   public static WebArchive createDeployment0() throws Exception
   {
      return createDeployment("jsr168", "api", "portletsession");
   }

    public NewWarTestCase()
    {
        // The last argument repeats the @Deployment name above.
        super("jsr168", "api", "portletsession", "New", "deployment0");
    }
}
