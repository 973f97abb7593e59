package gourmet;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * Text fields are re-decoded as Shift_JIS when set, so getters return the converted string.
 */
public final class PostMessageForm extends ValidatorForm {

	/** shopName property */
	private String shopName;

	/** criticName property */
	private String criticName;

	/** messageBody property */
	private String messageBody;

	/** criticMail property */
	private String criticMail;

	/** categoryName property */
	private String categoryName;

	/** allowedSmoking property */
	private boolean allowedSmoking;

	/** rating property */
	private String rating;

	/**
	 * Set shopName.
	 * @param shopName The shopName to set.
	 */
	public void setShopName(String shopName) {
		this.shopName = Latin2SJIS(shopName);
	}

	/**
	 * Get shopName.
	 * @return shopName.
	 */
	public String getShopName() {
		return shopName;
	}

	/**
	 * Set criticName.
	 * @param criticName The criticName to set.
	 */
	public void setCriticName(String criticName) {
		this.criticName = Latin2SJIS(criticName);
	}

	/**
	 * Get criticName.
	 * @return criticName.
	 */
	public String getCriticName() {
		return criticName;
	}

	/**
	 * Set messageBody.
	 * @param messageBody The messageBody to set.
	 */
	public void setMessageBody(String messageBody) {
		this.messageBody = Latin2SJIS(messageBody);
	}

	/**
	 * Get messageBody.
	 * @return messageBody.
	 */
	public String getMessageBody() {
		return messageBody;
	}

	/**
	 * Set criticMail.
	 * @param criticMail The criticMail to set.
	 */
	public void setCriticMail(String criticMail) {
		// Stored as received, without the Shift_JIS conversion.
		this.criticMail = criticMail;
	}

	/**
	 * Get criticMail.
	 * @return criticMail.
	 */
	public String getCriticMail() {
		return criticMail;
	}

	/**
	 * Set categoryName.
	 * @param categoryName The categoryName to set.
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = Latin2SJIS(categoryName);
	}

	/**
	 * Get categoryName.
	 * @return categoryName.
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Set allowedSmoking.
	 * @param allowedSmoking The allowedSmoking to set.
	 */
	public void setAllowedSmoking(boolean allowedSmoking) {
		this.allowedSmoking = allowedSmoking;
	}

	/**
	 * Get allowedSmoking.
	 * @return allowedSmoking.
	 */
	public boolean getAllowedSmoking() {
		return allowedSmoking;
	}

	/**
	 * Set rating.
	 * @param rating The rating to set.
	 */
	public void setRating(String rating) {
		this.rating = rating;
	}

	/**
	 * Get rating.
	 * @return rating.
	 */
	public String getRating() {
		return rating;
	}

	// Reinterprets text decoded as ISO-8859-1 as Shift_JIS.
	private String Latin2SJIS(String s) {
	    try{
	        // Recovers the raw request bytes, so two Latin-1 chars from one Shift_JIS double-byte
	        // character become one char. A null input throws inside the try, is printed, and null
	        // is returned.
	        s=new String(s.getBytes("ISO-8859-1"),"Shift_JIS");
	    }
	    catch(Exception e){
	        e.printStackTrace();
	    }
	    return s;
	}

/**
 * Reset the rating and allowedSmoking properties to their default state.
 * This method is called before the properties are repopulated by the
 * controller.
 *
 * @param mapping The mapping used to select this instance
 * @param request The servlet request we are processing
 */
public void reset(ActionMapping mapping, HttpServletRequest request) {
	// An unchecked checkbox sends no parameter, so allowedSmoking must be cleared here or a stale
	// true survives; rating defaults to good when absent.
	this.rating ="good";
	this.allowedSmoking = false;
} 

}
