/*
 * Arquillian test that builds the portletfilter web archive and runs the base class's
 * PropagateDoFilterArgs test against it.
 */
package jsr286.tck.portletfilter;

import org.gatein.pc.test.unit.AbstractWarTestCase;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class PropagateDoFilterArgsWarTestCase extends AbstractWarTestCase
{
   /**
    * managed = false keeps Arquillian from deploying this archive automatically; it must be
    * deployed by name.
    */
   @Deployment(name = "deployment0", testable = false, managed = false)
   public static WebArchive createDeployment0() throws Exception
   {
      return createDeployment("jsr286", "tck", "portletfilter");
   }

   public PropagateDoFilterArgsWarTestCase()
   {
      // The final argument has to match the @Deployment name "deployment0".
      super("jsr286", "tck", "portletfilter", "PropagateDoFilterArgs", "deployment0");
   }
}
