package gourmet;

import java.util.LinkedList;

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
	static boolean doneInit = false;
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		if(!doneInit) {
			ServletContext context = getServlet().getServletContext();
			context.setAttribute("gourmet.categoryOptions", new String[] {
								   "日本料理",
								   "イタリア料理",
								   "フランス料理",
								   "洋菓子",
								   "ラーメン"
								});
			ClassLoader classLoader = getClass().getClassLoader(); 
			PropertiesConfiguration props = new PropertiesConfiguration();
			props.load(classLoader.getResourceAsStream("Torque.properties"));            
			Torque.init(props);            //全部のデータを取り出す

			Criteria criteria = new Criteria();

			criteria.addDescendingOrderByColumn(MessagePeer.MESSAGE_ID);
			context.setAttribute("gourmet.messages" , 
									new LinkedList(  
									    MessagePeer.doSelect(criteria)));
			doneInit = true;
		} 
		
		return mapping.findForward("success");
	}
}
