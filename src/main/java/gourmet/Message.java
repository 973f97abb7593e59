/*
 * Concrete persistent message type; all fields and persistence logic are inherited.
 */
package gourmet;

import org.apache.torque.om.Persistent;

public class Message extends BaseMessage
	implements Persistent
{
}
