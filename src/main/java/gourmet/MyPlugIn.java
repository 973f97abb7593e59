/*
 * Struts plug-in whose start and shutdown hooks only print a console line, keeping no state.
 */
package gourmet;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

public class MyPlugIn implements PlugIn {

        public void destroy() {
            System.out.println("MyPlugIn destory In");
        }

        /**
         * Leaves the servlet and module config unused, so startup never fails here.
         */
        public void init(ActionServlet servlet, ModuleConfig config) throws ServletException {
            System.out.println("MyPlugIn init In");
        }
}
