package gourmet.map;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

/**
 * Builds the database map for the MESSAGE table.
 */
public class MessageMapBuilder implements MapBuilder
{

    /**
     * The name of this class
     */
    public static final String CLASS_NAME =
        "gourmet.map.MessageMapBuilder";

    /**
     * Get the Table
     *
     * @return A String with the Table
     */
    public static String getTable()
    {
        return "MESSAGE";
    }

    /** message_id */
    public static String getMessage_MessageId()
    {
        return "MESSAGE.MESSAGE_ID";
    }

    /** shop_name */
    public static String getMessage_ShopName()
    {
        return "MESSAGE.SHOP_NAME";
    }

    /** critic_name */
    public static String getMessage_CriticName()
    {
        return "MESSAGE.CRITIC_NAME";
    }

    /** critic_mail */
    public static String getMessage_CriticMail()
    {
        return "MESSAGE.CRITIC_MAIL";
    }

    /** category_name */
    public static String getMessage_CategoryName()
    {
        return "MESSAGE.CATEGORY_NAME";
    }

    /** allowed_smoking */
    public static String getMessage_AllowedSmoking()
    {
        return "MESSAGE.ALLOWED_SMOKING";
    }

    /** rating */
    public static String getMessage_Rating()
    {
        return "MESSAGE.RATING";
    }

    /** message_body */
    public static String getMessage_MessageBody()
    {
        return "MESSAGE.MESSAGE_BODY";
    }

    /** The database map. */
    private DatabaseMap dbMap = null;

    /**
     * Tell us if the class is built or not
     *
     * @return True if the class is built
     */
    @Override
    public boolean isBuilt()
    {
        // True only once doBuild has run.
        return (dbMap != null);
    }

    /**
     * Get the databasemap this map builder built.
     *
     * @return The databasemap this map builder built.
     */
    @Override
    public DatabaseMap getDatabaseMap()
    {
        return this.dbMap;
    }

    /**
     * The doBuild() method builds the DatabaseMap
     *
     * @throws TorqueException
     */
    @Override
    public void doBuild() throws TorqueException
    {
        // The table is added to Torque's "gourmet" map, so this name must equal
        // BaseMessagePeer.DATABASE_NAME.
        dbMap = Torque.getDatabaseMap("gourmet");

        dbMap.addTable(getTable());
        TableMap tMap = dbMap.getTable(getTable());

        // With "native", the database generates the key, and the peer's doInsert stores it back on
        // the object.
        tMap.setPrimaryKeyMethod("native");
        // The second argument describes the column type by an example value, here Integer, String
        // or Boolean.
        tMap.addPrimaryKey("MESSAGE.MESSAGE_ID", Integer.valueOf(0));
        tMap.addColumn("MESSAGE.SHOP_NAME", "");
        tMap.addColumn("MESSAGE.CRITIC_NAME", "");
        tMap.addColumn("MESSAGE.CRITIC_MAIL", "");
        tMap.addColumn("MESSAGE.CATEGORY_NAME", "");
        tMap.addColumn("MESSAGE.ALLOWED_SMOKING", Boolean.valueOf(true));
        tMap.addColumn("MESSAGE.RATING", "");
        tMap.addColumn("MESSAGE.MESSAGE_BODY", "");
    }
}
