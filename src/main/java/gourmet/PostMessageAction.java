/*
 * Handles a submitted post: it copies the form's fields into a new message, saves it to the
 * database, then pushes the form onto the front of the shared deque in the servlet context. If
 * saving throws, a global save error is stored in the request and control returns to the input
 * page without touching the deque.
 */
package gourmet;

import java.util.Deque;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class PostMessageAction extends Action {

	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {
		ServletContext servletContext = getServlet().getServletContext();

		PostMessageForm postMessageForm = (PostMessageForm)form;

		System.out.println("データ:" + postMessageForm.getShopName());
		try {
			Message message = new Message();
			message.setShopName(postMessageForm.getShopName());
			message.setCriticName(postMessageForm.getCriticName());
			message.setCriticMail(postMessageForm.getCriticMail());
			message.setCategoryName(postMessageForm.getCategoryName());
			message.setAllowedSmoking(postMessageForm.getAllowedSmoking());
			message.setRating(postMessageForm.getRating());
			message.setMessageBody(postMessageForm.getMessageBody());
			// The message is new and modified, so save inserts a row and sets the generated key on
			// it.
			message.save();
		} catch (Exception e) {
			e.printStackTrace();
			ActionErrors errors = new ActionErrors();
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.save"));
			saveErrors(request, errors);
			return mapping.getInputForward();
		}
		Deque messages =
			(Deque) servletContext.getAttribute("gourmet.messages");
		// The deque is absent until initialisation has succeeded.
		if (messages != null) {
			messages.addFirst(form);
		}

		return mapping.findForward("success");
	}
}
