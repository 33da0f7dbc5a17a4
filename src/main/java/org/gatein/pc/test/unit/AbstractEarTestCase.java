package org.gatein.pc.test.unit;

import java.util.Arrays;

import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.asset.StringAsset;
import org.jboss.shrinkwrap.api.spec.EnterpriseArchive;

/**
 * A test whose portal and portlet applications are deployed together in one EAR, the portal first. The subclass
 * hands the injected URL of the PortalTestServlet to getBaseURL().
 */
public abstract class AbstractEarTestCase extends PortletTestCase
{
   /**
    * @param pathAndTestName the package path of the test, then the test name
    */
   protected AbstractEarTestCase(String... pathAndTestName)
   {
      // The last argument is the test name and the rest is the package path, so there must be at
      // least one argument. For example ("org", "x", "Foo") gives the path {"org", "x"} and the
      // test "Foo".
      super(Arrays.copyOf(pathAndTestName, pathAndTestName.length - 1), pathAndTestName[pathAndTestName.length - 1]);
   }

   /**
    * The EAR of the portal WAR and of the portlet WAR of each package path; application.xml initialises the modules
    * in order, so that the portal is up before the portlets register with it.
    */
   public static EnterpriseArchive createDeployment(String[][] paths) throws Exception
   {
      // The EAR is named after the first package path, so paths must not be empty.
      EnterpriseArchive ear = ShrinkWrap.create(EnterpriseArchive.class, applicationName(paths[0]) + ".ear")
         .addAsModule(AbstractWarTestCase.createPortalDeployment());
      // The portal module is listed first so that initialize-in-order starts it before any portlet
      // WAR.
      StringBuilder modules = new StringBuilder(module(AbstractWarTestCase.PORTAL));
      for (String[] path : paths)
      {
         ear.addAsModule(AbstractWarTestCase.createDeployment(path));
         // The WAR name and the context root are both applicationName(path), the name that
         // AbstractWarTestCase.createDeployment gives the WAR.
         modules.append(module(applicationName(path)));
      }
      return ear.setApplicationXML(new StringAsset("<application xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"7\">"
         + "<initialize-in-order>true</initialize-in-order>" + modules + "</application>"));
   }

   private static String module(String name)
   {
      return "<module><web><web-uri>" + name + ".war</web-uri><context-root>" + name + "</context-root></web></module>";
   }
}
