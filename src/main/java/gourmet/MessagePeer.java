package gourmet;

/** The Peer class.  Most database access
  *  methods are provided in the superclass:
  *  BaseMessagePeer
  * 
  */
public class MessagePeer extends BaseMessagePeer 
{
} // MessagePeer
