/*
 * Runs the InitParameterNames case of the jsr168/api/portletconfig tests against a web archive
 * that Arquillian builds but, with managed set to false, does not deploy on its own.
 */
package jsr168.api.portletconfig;

import org.gatein.pc.test.unit.AbstractWarTestCase;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class InitParameterNamesWarTestCase extends AbstractWarTestCase
{
   @Deployment(name = "deployment0", testable = false, managed = false)
   public static WebArchive createDeployment0() throws Exception
   {
      return AbstractWarTestCase.createDeployment("jsr168", "api", "portletconfig");
   }

   public InitParameterNamesWarTestCase()
   {
      // The last argument repeats the deployment name declared above, so keep the two equal.
      super("jsr168", "api", "portletconfig", "InitParameterNames", "deployment0");
   }

}
