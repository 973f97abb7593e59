package gourmet;

import javax.servlet.ServletException;

import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ApplicationConfig;

public class MyPlugIn implements PlugIn {

        public void destroy() {
            System.out.println("MyPlugIn destory In");
        }

        public void init(ApplicationConfig config) throws ServletException {
            System.out.println("MyPlugIn init In");
        }
}
