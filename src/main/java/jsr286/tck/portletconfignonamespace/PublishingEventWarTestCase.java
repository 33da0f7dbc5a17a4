/*
 * Arquillian test that packages portletconfignonamespace as a web archive and runs the base
 * class's PublishingEvent test against it.
 */
package jsr286.tck.portletconfignonamespace;

import org.gatein.pc.test.unit.AbstractWarTestCase;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class PublishingEventWarTestCase extends AbstractWarTestCase
{
   /**
    * Unmanaged deployment: Arquillian does not deploy it at startup, so it has to be deployed
    * explicitly by its name.
    */
   @Deployment(name = "deployment0", testable = false, managed = false)
   public static WebArchive createDeployment0() throws Exception
   {
      return createDeployment("jsr286", "tck", "portletconfignonamespace");
   }

   public PublishingEventWarTestCase()
   {
      // "deployment0" must match the @Deployment name, or the archive cannot be found by that
      // name.
      super("jsr286", "tck", "portletconfignonamespace", "PublishingEvent", "deployment0");
   }
}
