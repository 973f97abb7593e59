/*
 * Performs one-time application setup on its first successful request: it publishes the fixed
 * category option list, initialises Torque from the classpath properties file if it is not
 * initialised yet, and loads every stored message, newest key first, into a deque kept in the
 * servlet context. Any exception is printed and the flag stays false, so the next request retries;
 * either way control forwards to success.
 */
package gourmet;

import java.util.concurrent.ConcurrentLinkedDeque;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.torque.Torque;
import org.apache.torque.util.Criteria;

public final class InitAction extends Action {

	/**
	 * Set only after every step below completes, so a request that throws leaves it false and the
	 * setup is attempted again.
	 */
	static boolean doneInit = false;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) {
		if (!doneInit) {
			try {
				ServletContext servletContext = getServlet().getServletContext();

				/*===============================================================
				 * Setting servletContext attributes
				 *==============================================================*/
				//Category Options
				String[] categoryOptions =
					new String[] {
						"日本料理",
						"イタリア料理",
						"フランス料理",
						"洋菓子",
						"ラーメン"};
				servletContext.setAttribute(
					"gourmet.categoryOptions",
					categoryOptions);


				/*===============================================================
				 * Configuring Torque
				 *==============================================================*/
				ClassLoader cl = getClass().getClassLoader();
				PropertiesConfiguration properties = new PropertiesConfiguration();
				properties.load(cl.getResourceAsStream("Torque.properties"));
				if (!Torque.isInit()) {
					Torque.init(properties);
				}


				/*===============================================================
				 * Loading messages to ServletContext
				 *==============================================================*/
				Criteria criteria = new Criteria();
				// Descending key order puts the most recently inserted messages at the head of the
				// deque.
				criteria.addDescendingOrderByColumn(MessagePeer.MESSAGE_ID);
				servletContext.setAttribute(
					"gourmet.messages",
					new ConcurrentLinkedDeque(MessagePeer.doSelect(criteria)));
				doneInit = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return mapping.findForward("success");
	}
}
