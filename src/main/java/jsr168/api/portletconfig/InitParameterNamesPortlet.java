/*
 * Reads the config's init parameter names, sorts them and compares them with the list that the
 * portlet's name selects, then calls pass.
 */
package jsr168.api.portletconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/**
 * PortletConfig.getInitParameterNames lists exactly the names that portlet.xml declares: param1 and param2, or none
 * for the portlet named "..._None".
 */
public class InitParameterNamesPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      Enumeration<String> names = getPortletConfig().getInitParameterNames();
      assertNotNull("getInitParameterNames()", names);
      List<String> list = Collections.list(names);
      // Sorting removes any dependence on the enumeration's order, so the list can be compared
      // with the sorted expected list.
      Collections.sort(list);
      // A name ending "_None" expects an empty list; any other name expects exactly both params.
      assertEquals(getPortletName().endsWith("_None") ? Collections.emptyList() : Arrays.asList("param1", "param2"), list);
      pass(response);
   }
}
