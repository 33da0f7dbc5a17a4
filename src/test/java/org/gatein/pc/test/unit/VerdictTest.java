/*
 * Checks that the driver can fail: it deploys the verdict package alone in an EAR and calls
 * PortletTestCase.drive directly against it for each bad case, asserting the exact message of the
 * AssertionError it throws.
 */
package org.gatein.pc.test.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.URL;

import org.gatein.pc.test.unit.verdict.VerdictPortlet;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.shrinkwrap.api.spec.EnterpriseArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The suite can fail: the driver fails a test whose portlets fail a check or give no verdict. */
@RunWith(Arquillian.class)
public class VerdictTest
{
   /**
    * The package's segments, which give the application name when joined with "-".
    */
   private static final String[] PATH = VerdictPortlet.class.getPackageName().split("\\.");

   @ArquillianResource(PortalTestServlet.class)
   URL portal;

   /**
    * With testable = false the test methods run on the client and reach the portal over HTTP.
    */
   @Deployment(testable = false)
   public static EnterpriseArchive createDeployment() throws Exception
   {
      return AbstractEarTestCase.createDeployment(new String[][]{PATH});
   }

   @Test
   public void failedCheckFailsWithItsMessage()
   {
      for (String test : new String[]{"FailedRender", "FailedInit", "FailedAction"})
      {
         assertEquals(test + " failed", failure(test).getMessage());
      }
   }

   @Test
   public void pageWithoutVerdictFails()
   {
      // NoVerdict has two windows and one pass marker; Missing has no matching portlet, so the
      // page body is empty; Endless asks for another request on every render.
      assertEquals("Portlets of NoVerdict that passed expected:<2> but was:<1>", failure("NoVerdict").getMessage());
      assertEquals("No portlet of Missing on the page: ", failure("Missing").getMessage());
      assertEquals("Endless took more than " + PortletTestCase.MAX_STEPS + " requests", failure("Endless").getMessage());
   }

   private AssertionError failure(String test)
   {
      return assertThrows(AssertionError.class, () -> PortletTestCase.drive(portal, PortletTestCase.applicationName(PATH), test));
   }
}
