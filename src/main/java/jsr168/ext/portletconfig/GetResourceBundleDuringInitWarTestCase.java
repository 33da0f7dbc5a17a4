/*
 * Runs the GetResourceBundleDuringInit test against a web archive built from the portletconfig
 * package path. The deployment is unmanaged, so Arquillian does not deploy it by itself; the
 * constructor passes its name, deployment0, up to the base class.
 */
package jsr168.ext.portletconfig;

import org.gatein.pc.test.unit.AbstractWarTestCase;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.runner.RunWith;

@RunWith(Arquillian.class)
public class GetResourceBundleDuringInitWarTestCase extends AbstractWarTestCase
{

   @Deployment(name = "deployment0", testable = false, managed = false)
   public static WebArchive createDeployment0() throws Exception
   {
      return createDeployment("jsr168", "ext", "portletconfig");
   }

   public GetResourceBundleDuringInitWarTestCase()
   {
      super("jsr168", "ext", "portletconfig", "GetResourceBundleDuringInit", "deployment0");
   }
}
