package gourmet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.util.Objects;
import org.apache.torque.TorqueException;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.NumberKey;
import org.apache.torque.om.ObjectKey;
import java.sql.Connection;
import org.apache.torque.util.Transaction;

/**
 * You should not use this class directly.  It should not even be
 * extended all references should be to Message
 */
public abstract class BaseMessage extends BaseObject

{
    /** The Peer class */
    private static final MessagePeer peer =
        new MessagePeer();


    /** The value for the messageId field */
    private NumberKey message_id;

    /** The value for the shopName field */
    private String shop_name;

    /** The value for the criticName field */
    private String critic_name;

    /** The value for the criticMail field */
    private String critic_mail;

    /** The value for the categoryName field */
    private String category_name;

    /** The value for the allowedSmoking field */
    private boolean allowed_smoking;

    /** The value for the rating field */
    private String rating;

    /** The value for the messageBody field */
    private String message_body;


    /**
     * Get the MessageId
     *
     * @return NumberKey
     */
    public NumberKey getMessageId()
    {
        return message_id;
    }


    /**
     * Set the value of MessageId
     *
     * @param v new value
     */
    public void setMessageId(NumberKey v)
    {

        // A key without a value is treated as no key.
        if ((v == null) ||
            (v.getValue() == null))
        {
            // A NumberKey whose value is null is stored as null. As a result getMessageId and
            // getPrimaryKey return either null or a key with a value.
            v = null;
        }


        // Do nothing unless the key has actually changed.
        if (!Objects.equals(this.message_id, v))
        {
            this.message_id = v;
            // save(Connection) writes nothing unless this flag is set, so setting an equal key
            // twice causes no database write.
            setModified(true);
        }
    }

    /**
      * Convenience function to set the key via a String
      *
      * @param v String
    */
    public void setMessageId(String v)
    {
        // The string goes through the NumberKey overload, so the null-value rule above applies
        // here too.
        setMessageId(new NumberKey(v));
    }


    /**
     * Get the ShopName
     *
     * @return String
     */
    public String getShopName()
    {
        return shop_name;
    }


    /**
     * Set the value of ShopName
     *
     * @param v new value
     */
    public void setShopName(String v)
    {


        // Objects.equals treats two nulls as equal, so clearing an already null value does not
        // mark the object modified. Every String setter below follows the same rule.
        if (!Objects.equals(this.shop_name, v))
        {
            this.shop_name = v;
            setModified(true);
        }
    }


    /**
     * Get the CriticName
     *
     * @return String
     */
    public String getCriticName()
    {
        return critic_name;
    }


    /**
     * Set the value of CriticName
     *
     * @param v new value
     */
    public void setCriticName(String v)
    {


        if (!Objects.equals(this.critic_name, v))
        {
            this.critic_name = v;
            setModified(true);
        }
    }


    /**
     * Get the CriticMail
     *
     * @return String
     */
    public String getCriticMail()
    {
        return critic_mail;
    }


    /**
     * Set the value of CriticMail
     *
     * @param v new value
     */
    public void setCriticMail(String v)
    {


        if (!Objects.equals(this.critic_mail, v))
        {
            this.critic_mail = v;
            setModified(true);
        }
    }


    /**
     * Get the CategoryName
     *
     * @return String
     */
    public String getCategoryName()
    {
        return category_name;
    }


    /**
     * Set the value of CategoryName
     *
     * @param v new value
     */
    public void setCategoryName(String v)
    {


        if (!Objects.equals(this.category_name, v))
        {
            this.category_name = v;
            setModified(true);
        }
    }


    /**
     * Get the AllowedSmoking
     *
     * @return boolean
     */
    public boolean getAllowedSmoking()
    {
        return allowed_smoking;
    }


    /**
     * Set the value of AllowedSmoking
     *
     * @param v new value
     */
    public void setAllowedSmoking(boolean v)
    {


        if (this.allowed_smoking != v)
        {
            this.allowed_smoking = v;
            setModified(true);
        }
    }


    /**
     * Get the Rating
     *
     * @return String
     */
    public String getRating()
    {
        return rating;
    }


    /**
     * Set the value of Rating
     *
     * @param v new value
     */
    public void setRating(String v)
    {


        if (!Objects.equals(this.rating, v))
        {
            this.rating = v;
            setModified(true);
        }
    }


    /**
     * Get the MessageBody
     *
     * @return String
     */
    public String getMessageBody()
    {
        return message_body;
    }


    /**
     * Set the value of MessageBody
     *
     * @param v new value
     */
    public void setMessageBody(String v)
    {


        if (!Objects.equals(this.message_body, v))
        {
            this.message_body = v;
            setModified(true);
        }
    }


    /**
     * Returns a List containing the field names
     *
     * @return List
     */
    private static List fieldNames = null;
    /**
     * The list is built once, on the first call, under the class lock, then wrapped as
     * unmodifiable and shared by all callers. Its order is the position order used by
     * getByPosition.
     */
    public static synchronized List getFieldNames ()
    {
        if (fieldNames == null)
        {
            fieldNames = new ArrayList();
            fieldNames.add("MessageId");
            fieldNames.add("ShopName");
            fieldNames.add("CriticName");
            fieldNames.add("CriticMail");
            fieldNames.add("CategoryName");
            fieldNames.add("AllowedSmoking");
            fieldNames.add("Rating");
            fieldNames.add("MessageBody");
            fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }

    /**
     * Retrieves a field from the object by name passed in
     * as a String.  The String must be one of the names
     * returned by getFieldNames().
     *
     * @param name
     * @return Object value
     */
    public Object getByName(String name)
    {
        // Names are case-sensitive and must match getFieldNames exactly. An unknown name returns
        // null, just as a null field does, and a null name throws NullPointerException.
        if (name.equals("MessageId"))
        {
            return getMessageId();
        }
        if (name.equals("ShopName"))
        {
            return getShopName();
        }
        if (name.equals("CriticName"))
        {
            return getCriticName();
        }
        if (name.equals("CriticMail"))
        {
            return getCriticMail();
        }
        if (name.equals("CategoryName"))
        {
            return getCategoryName();
        }
        if (name.equals("AllowedSmoking"))
        {
            return new Boolean(getAllowedSmoking());
        }
        if (name.equals("Rating"))
        {
            return getRating();
        }
        if (name.equals("MessageBody"))
        {
            return getMessageBody();
        }
        return null;
    }

    /**
     * Retrieves a field from the object by Peer name passed in
     * as a String.  The String must be one of the static
     * Strings defined in this class' peer.
     *
     * @param name
     * @return Object value
     */
    public Object getByPeerName(String name)
    {
        // Only the qualified column constants from the peer match here, not the short field names.
        if (name.equals(MessagePeer.MESSAGE_ID))
        {
            return getMessageId();
        }
        if (name.equals(MessagePeer.SHOP_NAME))
        {
            return getShopName();
        }
        if (name.equals(MessagePeer.CRITIC_NAME))
        {
            return getCriticName();
        }
        if (name.equals(MessagePeer.CRITIC_MAIL))
        {
            return getCriticMail();
        }
        if (name.equals(MessagePeer.CATEGORY_NAME))
        {
            return getCategoryName();
        }
        if (name.equals(MessagePeer.ALLOWED_SMOKING))
        {
            return new Boolean(getAllowedSmoking());
        }
        if (name.equals(MessagePeer.RATING))
        {
            return getRating();
        }
        if (name.equals(MessagePeer.MESSAGE_BODY))
        {
            return getMessageBody();
        }
        return null;
    }

    /**
     * Retrieves a field from the object by position, in the order
     * of getFieldNames().  Zero-based.
     *
     * @return Object value
     */
    public Object getByPosition(int pos)
    {
        // Positions 0 to 7 follow getFieldNames. Any other value, including a negative one,
        // returns null.
        if (pos == 0)
        {
            return getMessageId();
        }
        if (pos == 1)
        {
            return getShopName();
        }
        if (pos == 2)
        {
            return getCriticName();
        }
        if (pos == 3)
        {
            return getCriticMail();
        }
        if (pos == 4)
        {
            return getCategoryName();
        }
        if (pos == 5)
        {
            return new Boolean(getAllowedSmoking());
        }
        if (pos == 6)
        {
            return getRating();
        }
        if (pos == 7)
        {
            return getMessageBody();
        }
        return null;
    }

    /**
     * Save the Message.
     */
    public void save()
        throws Exception
    {
        save(MessagePeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Save the Message in its own transaction.
     *
     * @param dbName
     */
    public void save(String dbName)
        throws TorqueException
    {
        Connection con = null;
        try
        {
            // On TorqueException the transaction is rolled back and the exception rethrown. Commit
            // is reached only when save(con) returns normally.
            con = Transaction.begin(dbName);
            save(con);
        }
        catch(TorqueException e)
        {
            Transaction.rollback(con);
            throw e;
        }
        Transaction.commit(con);
    }

    private boolean alreadyInSave = false;
    /**
     * Save the Message.
     *
     * @param con
     */
    public void save(Connection con)
        throws TorqueException
    {
        // Guards against a re-entrant save of the same object. The flag is reset in finally so an
        // exception does not block later saves.
        if (!alreadyInSave)
        {            alreadyInSave = true;
            try
            {

                // An unmodified object is never written, whether it is new or not.
                if (isModified())
                {
                    if (isNew())
                    {
                        MessagePeer.doInsert((Message)this, con);
                        setNew(false);
                    }
                    else
                    {
                        // The update path does not clear the modified flag, so a later save writes
                        // the row again.
                        MessagePeer.doUpdate((Message)this, con);
                    }
                }



            }
            finally
            {
                alreadyInSave = false;
            }
        }
    }






    /**
     * Set the PrimaryKey using ObjectKey.
     *
     * @param key ObjectKey
     */

    public void setPrimaryKey(ObjectKey key)
    {
        // The key must be a NumberKey or null. Any other ObjectKey type throws ClassCastException.
        setMessageId((NumberKey)key);
    }

    /**
     * Set the PrimaryKey using String.
     *
     * @param key String
     */
    public void setPrimaryKey(String key)
    {
        setMessageId(new NumberKey(key));
    }


    /**
     * returns an ObjectKey that contains the
     * pk of the current object.
     *
     * @return ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getMessageId();
    }


    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes.
     */
    public Message copy() throws TorqueException
    {
        return copyInto(new Message());
    }

    /**
     * This method is used internally by the copy() methods.
     * The copy is marked as new and has no primary key.
     */
    protected Message copyInto(Message copyObj) throws TorqueException
    {
        // The setters mark the copy modified, and with the key cleared below, save() on the copy
        // inserts a new row.
        copyObj.setMessageId(message_id);
        copyObj.setShopName(shop_name);
        copyObj.setCriticName(critic_name);
        copyObj.setCriticMail(critic_mail);
        copyObj.setCategoryName(category_name);
        copyObj.setAllowedSmoking(allowed_smoking);
        copyObj.setRating(rating);
        copyObj.setMessageBody(message_body);

        copyObj.setNew(true);

        // The cast selects the NumberKey overload. A bare null would be ambiguous with
        // setMessageId(String).
        copyObj.setMessageId((NumberKey) null);
        return copyObj;
    }


    public MessagePeer getPeer()
    {
        return peer;
    }
}
