package gourmet;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;
import org.apache.torque.om.NumberKey;
import org.apache.torque.om.ObjectKey;
import java.sql.Connection;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;

/**
 * Static access to the MESSAGE table: column names, mapping records to Message objects, and
 * insert, select, update and delete through BasePeer. The column order in addSelectColumns and
 * populateObject must stay the same.
 */
public abstract class BaseMessagePeer extends BasePeer
{
	/** the name of the database for this peer class. */
	public static final String DATABASE_NAME = "gourmet";

	/** The table name for this peer class. */
	public static final String TABLE_NAME = "MESSAGE";

	/** A class that can be returned by this peer. */
	protected static final String CLASSNAME_DEFAULT = "gourmet.Message";

	/** A class that can be returned by this peer. */
	protected static final Class CLASS_DEFAULT;

	/** the column name for the MESSAGE_ID field */
	public static final String MESSAGE_ID;
	/** the column name for the SHOP_NAME field */
	public static final String SHOP_NAME;
	/** the column name for the CRITIC_NAME field */
	public static final String CRITIC_NAME;
	/** the column name for the CRITIC_MAIL field */
	public static final String CRITIC_MAIL;
	/** the column name for the CATEGORY_NAME field */
	public static final String CATEGORY_NAME;
	/** the column name for the ALLOWED_SMOKING field */
	public static final String ALLOWED_SMOKING;
	/** the column name for the RATING field */
	public static final String RATING;
	/** the column name for the MESSAGE_BODY field */
	public static final String MESSAGE_BODY;

	/** number of columns for this peer */
	public static final int numColumns = 8;

	/**
	 * The column names are set before the map builder is touched. If Torque is already
	 * initialised, the map is built now and a failure is only logged. Otherwise the builder is
	 * registered by class name so Torque can build it during init.
	 */
	static
	{
		MESSAGE_ID = "MESSAGE.MESSAGE_ID";
		SHOP_NAME = "MESSAGE.SHOP_NAME";
		CRITIC_NAME = "MESSAGE.CRITIC_NAME";
		CRITIC_MAIL = "MESSAGE.CRITIC_MAIL";
		CATEGORY_NAME = "MESSAGE.CATEGORY_NAME";
		ALLOWED_SMOKING = "MESSAGE.ALLOWED_SMOKING";
		RATING = "MESSAGE.RATING";
		MESSAGE_BODY = "MESSAGE.MESSAGE_BODY";
		if (Torque.isInit())
		{
			try
			{
				getMapBuilder();
			}
			catch (Exception e)
			{
				category.error("Could not initialize Peer", e);
			}
		}
		else
		{
			Torque.registerMapBuilder("gourmet.map.MessageMapBuilder");
		}
		CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);
	}

	/**
	 * Get MapBuilder
	 *
	 * @return MapBuilder
	 * @throws TorqueException Any exceptions caught during processing will be
	 * rethrown wrapped into a TorqueException.
	 */
	public static MapBuilder getMapBuilder()
		throws TorqueException
	{
		return getMapBuilder("gourmet.map.MessageMapBuilder");
	}


	/**
	 * Loads a class by name.
	 *
	 * @param className the full classpath to the class that should be
	 *  created
	 * @return the initialized class
	 */
	private static Class initClass (String className)
	{
		Class c = null;

		try
		{
			// An Error is rethrown. Any other Throwable is only logged and leaves c, and so
			// CLASS_DEFAULT, null.
			c = Class.forName(className);
		}
		catch (Throwable t)
		{
			category.error(
				"A FATAL ERROR has occurred which should not " +
				"have happened under any circumstance.  Please notify " +
				"the Turbine developers <turbine-dev@jakarta.apache.org> " +
				"and give as many details as possible (including the error " +
				"stack trace).", t);

			/* Error objects should always be propagated */
			if (t instanceof Error)
			{
				throw (Error)t.fillInStackTrace();
			}
		}
		return c;
	}

	public static List resultSet2Objects(ResultSet results)
		throws TorqueException
	{
		try
		{
			QueryDataSet qds = null;
			List rows = null;
			try
			{
				qds = new QueryDataSet(results);
				rows = BasePeer.getSelectResults(qds);
			}
			finally
			{
				// The data set is closed even when reading the rows fails.
				if (qds != null)
				{
					qds.close();
				}
			}
			return populateObjects(rows);
		}
		catch (SQLException e)
		{
				throw new TorqueException(e);
		}
		catch (DataSetException e)
		{
				throw new TorqueException(e);
		}
	}

	/**
	 * Method for performing inserts.
	 *
	 * @param criteria The criteria used for inserting.
	 * @return The key of the new object.
	 * @throws TorqueException Error performing database query.
	 */
	public static ObjectKey doInsert(Criteria criteria)
		throws TorqueException
	{
		return doInsert(criteria,(Connection) null);
	}

	/**
	 * Method for performing inserts.
	 *
	 * @param criteria The criteria used for inserting.
	 * @param con A connection to use when performing the
	 * insert.
	 * @return The key of the new object.
	 * @throws TorqueException Error performing database query.
	 */
	public static ObjectKey doInsert(Criteria criteria, Connection con)
		throws TorqueException
	{
		// This is a reference comparison, so only a Criteria still holding the default name object
		// itself is pointed at this database. Select, update and delete use the same test.
		if(criteria.getDbName() == Torque.getDefaultDB())
		{
			criteria.setDbName(DATABASE_NAME);
		}
		// With a null connection, BasePeer obtains its own. Otherwise the caller's connection, and
		// its transaction, is used.
		if (con == null)
		{
			return BasePeer.doInsert(criteria);
		}
		else
		{
			return BasePeer.doInsert(criteria, con);
		}
	}

	/**
	 * This order fixes the record positions read by populateObject: MESSAGE_ID first and
	 * MESSAGE_BODY eighth.
	 */
	public static void addSelectColumns(Criteria criteria)
		throws TorqueException
	{
		criteria.addSelectColumn(MESSAGE_ID);
		criteria.addSelectColumn(SHOP_NAME);
		criteria.addSelectColumn(CRITIC_NAME);
		criteria.addSelectColumn(CRITIC_MAIL);
		criteria.addSelectColumn(CATEGORY_NAME);
		criteria.addSelectColumn(ALLOWED_SMOKING);
		criteria.addSelectColumn(RATING);
		criteria.addSelectColumn(MESSAGE_BODY);
	}

	public static Message row2Object(Record row, int offset, Class cls)
		throws TorqueException
	{
		try
		{
			Message obj = (Message) cls.newInstance();
			populateObject(row, offset, obj);
			// Populating goes through the setters, which mark the object modified. Both flags are
			// cleared afterwards so a freshly loaded row reads as saved and unchanged.
			obj.setModified(false);
			obj.setNew(false);
			return obj;
		}
		catch (InstantiationException e)
		{
			throw new TorqueException(e);
		}
		catch (IllegalAccessException e)
		{
			throw new TorqueException(e);
		}
	}

	public static void populateObject(Record row, int offset, Message obj)
		throws TorqueException
	{
		try
		{
			// Values are read relative to offset. With the offset of 1 passed by populateObjects,
			// MESSAGE_ID is value 1 and MESSAGE_BODY is value 8.
			obj.setMessageId(new NumberKey(row.getValue(offset+ 0 ).asBigDecimal()));
			obj.setShopName(row.getValue(offset+ 1 ).asString());
			obj.setCriticName(row.getValue(offset+ 2 ).asString());
			obj.setCriticMail(row.getValue(offset+ 3 ).asString());
			obj.setCategoryName(row.getValue(offset+ 4 ).asString());
			obj.setAllowedSmoking(row.getValue(offset+ 5 ).asBoolean());
			obj.setRating(row.getValue(offset+ 6 ).asString());
			obj.setMessageBody(row.getValue(offset+ 7 ).asString());
		}
		catch (DataSetException e)
		{
			throw new TorqueException(e);
		}
	}

	/**
	 * method to do selects
	 *
	 * @param criteria object used to create the SELECT statement
	 * @return a List of selected Objects
	 * @throws TorqueException Trouble performing database query.
	 */
	public static List doSelect(Criteria criteria)
		throws TorqueException
	{
		return populateObjects(doSelectVillageRecords(criteria));
	}

	/**
	 * method to do selects
	 *
	 * @param criteria object used to create the SELECT statement
	 * @param con the Connection to use
	 * @return a List of selected Objects
	 * @throws TorqueException Trouble performing database query.
	 */
	public static List doSelect(Criteria criteria, Connection con)
		throws TorqueException
	{
		return populateObjects(doSelectVillageRecords(criteria, con));
	}


	/**
	 * Grabs the raw Village records to be formed into objects.
	 */
	public static List doSelectVillageRecords(Criteria criteria)
		throws TorqueException
	{
		return doSelectVillageRecords(criteria, (Connection) null);
	}

	/**
	 * Grabs the raw Village records to be formed into objects.
	 */
	public static List doSelectVillageRecords(Criteria criteria, Connection con)
		throws TorqueException
	{
		// Only set the default SELECT columns if there
		// are no SELECT columns yet.
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}

		if(criteria.getDbName() == Torque.getDefaultDB())
		{
			criteria.setDbName(DATABASE_NAME);
		}
		if (con == null)
		{
			return BasePeer.doSelect(criteria);
		}
		else
		{
			return BasePeer.doSelect(criteria, con);
		}
	}

	/**
	 * The returned List will contain objects of the default type or
	 * objects that inherit from the default.
	 */
	public static List populateObjects(List records)
		throws TorqueException
	{
		// records must not be null. An empty list gives an empty result.
		List results = new ArrayList(records.size());
		// populate the object(s)
		for (int i = 0; i < records.size(); i++)
		{
			Record row = (Record) records.get(i);
			// Offset 1 assumes a custom select list still begins with the MESSAGE columns in
			// addSelectColumns order.
			results.add(MessagePeer.row2Object(row, 1,
				MessagePeer.getOMClass()));
		}
		return results;
	}

	/**
	 * The class that the Peer will make instances of.
	 *
	 * @return Class
	 * @throws TorqueException
	 */
	public static Class getOMClass()
		throws TorqueException
	{
		return CLASS_DEFAULT;
	}

	/**
	 * Method for performing UPDATE
	 * Use a Criteria to update the Tables.
	 *
	 *
	 * @param updateValues A Criteria object containing values used in set
	 * clause.
	 * @throws TorqueException Error updating in database.
	 */
	public static void doUpdate(Criteria updateValues)
		throws TorqueException
	{
		doUpdate(updateValues, (Connection) null);
	}

	/**
	 * Method for performing UPDATE
	 * Use a Criteria to update the Tables.
	 *
	 *
	 * @param updateValues A Criteria object containing values used in set
	 * clause.
	 * @param con A connection to use when performing the update.
	 * @throws TorqueException Error updating in database.
	 */
	public static void doUpdate(Criteria updateValues, Connection con)
		throws TorqueException
	{
		// Set up a criteria for use as the "where clause".
		Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);

		// Move the primary key from the updateValues Criteria
		// to the selectCriteria.
		selectCriteria.put(MESSAGE_ID, updateValues.remove(MESSAGE_ID));

		// selectCriteria now holds only MESSAGE_ID, removed from updateValues, so the key is
		// matched in the where clause and never rewritten.
		if(updateValues.getDbName() == Torque.getDefaultDB())
		{
			updateValues.setDbName(DATABASE_NAME);
		}
		// make the update
		if (con == null)
		{
			BasePeer.doUpdate(selectCriteria, updateValues);
		}
		else
		{
			BasePeer.doUpdate(selectCriteria, updateValues, con);
		}
	}

	/**
	 * Method for deleting records.
	 *
	 * @param criteria criteria describing records that will be deleted.
	 * @throws TorqueException
	 */
	public static void doDelete(Criteria criteria)
		throws TorqueException
	{
		doDelete(criteria, (Connection) null);
	}

	/**
	 * Method for deleting records.
	 *
	 * @param criteria criteria describing records that will be deleted.
	 * @param con the Connection to use
	 * @throws TorqueException
	 */
	public static void doDelete(Criteria criteria, Connection con)
		throws TorqueException
	{
		if(criteria.getDbName() == Torque.getDefaultDB())
		{
			criteria.setDbName(DATABASE_NAME);
		}

		if (con == null)
		{
			BasePeer.doDelete(criteria);
		}
		else
		{
			BasePeer.doDelete(criteria, con);
		}
	}



	public static List doSelect(Message obj)
		throws TorqueException
	{
		return doSelect(buildCriteria(obj));
	}

	public static void doInsert(Message obj)
		throws TorqueException
	{
		// The generated key is stored back on the object, which is then marked saved and
		// unchanged.
		obj.setPrimaryKey(doInsert(buildCriteria(obj)));
		obj.setNew(false);
		obj.setModified(false);
	}

	public static void doUpdate(Message obj)
		throws TorqueException
	{
		// buildCriteria includes MESSAGE_ID, which doUpdate moves into the where clause, so the
		// object needs its key set.
		doUpdate(buildCriteria(obj));
	}

	public static void doDelete(Message obj)
		throws TorqueException
	{
		// The criteria carries every column value, so a row must match all of them to be deleted.
		doDelete(buildCriteria(obj));
	}

	public static void doInsert(Message ent, Connection con)
		throws TorqueException
	{
		ent.setPrimaryKey(doInsert((buildCriteria(ent)), con));
		ent.setNew(false);
		ent.setModified(false);
	}

	public static void doUpdate(Message ent, Connection con)
		throws TorqueException
	{
		doUpdate((buildCriteria(ent)), con);
	}

	public static void doDelete(Message ent, Connection con)
		throws TorqueException
	{
		doDelete(buildCriteria(ent), con);
	}

	public static Criteria buildCriteria(Message obj)
	{

		Criteria criteria = new Criteria(DATABASE_NAME);

		// Every column is added, including a null key or a null string.
		criteria.add(MESSAGE_ID,  obj.getMessageId() );

		criteria.add(SHOP_NAME,  obj.getShopName() );

		criteria.add(CRITIC_NAME,  obj.getCriticName() );

		criteria.add(CRITIC_MAIL,  obj.getCriticMail() );

		criteria.add(CATEGORY_NAME,  obj.getCategoryName() );

		criteria.add(ALLOWED_SMOKING,  obj.getAllowedSmoking() );

		criteria.add(RATING,  obj.getRating() );

		criteria.add(MESSAGE_BODY,  obj.getMessageBody() );

		return criteria;
	}

	/**
	 * Retrieve a single object by pk
	 *
	 * @param pk the primary key.
	 * @throws TorqueException
	 */
	public static Message retrieveByPK(ObjectKey pk)
		throws TorqueException
	{
		Connection connection = null;
		Message retVal = null;
		try
		{
			// The connection opened here is closed in finally, whether the lookup succeeds or
			// throws.
			connection = Torque.getConnection(DATABASE_NAME);
			retVal = retrieveByPK( pk, connection);
		}
		finally
		{
			if (connection != null)
			{
				Torque.closeConnection(connection);
			}
		}

		return retVal;
	}

	/**
	 * Retrieve a single object by pk
	 *
	 * @param pk the primary key.
	 * @param con the connection to use
	 * @throws TorqueException
	 */
	public static Message retrieveByPK(ObjectKey pk, Connection con)
		throws TorqueException
	{
		// This Criteria has the default database name, which doSelectVillageRecords redirects to
		// this database.
		Criteria crit = new Criteria();
		crit.add(MESSAGE_ID, pk);

		List v = doSelect(crit, con);
		// Zero rows and more than one row raise the same exception, so callers cannot tell them
		// apart by type.
		if( v.size() !=1 )
		{
			throw new TorqueException("Failed to select one and only one row.");
		}
		else
		{
			return (Message)v.get(0);
		}
	}

	/**
	 * Retrieve a multiple objects by pk
	 *
	 * @param vec List of pks
	 * @throws TorqueException
	 */
	public static List retrieveByPKs(List vec)
		throws TorqueException
	{
		Connection connection = null;
		List retVal = null;
		try
		{
			connection = Torque.getConnection(DATABASE_NAME);
			retVal = retrieveByPKs( vec, connection);
		}
		finally
		{
			if (connection != null)
			{
				Torque.closeConnection(connection);
			}
		}
		return retVal;
	}

	/**
	 * Retrieve a multiple objects by pk
	 *
	 * @param vec List of pks
	 * @param dbcon the connection to use
	 * @throws TorqueException
	 */
	public static List retrieveByPKs(List vec, Connection dbcon)
		throws TorqueException
	{
		List objs = null;
		// A null or empty list returns an empty list without running a query.
		if ( vec == null  || vec.size() == 0)
		{
			objs = new LinkedList();
		}
		else
		{
			Criteria criteria = new Criteria();
			criteria.addIn( MESSAGE_ID, vec );
			objs = MessagePeer.doSelect(criteria, dbcon);
		}
		return objs;
	}


	/**
	 * This is the method that maps between TableMap and the
	 * OM class
	 *
	 * @return TableMap for this OM Peer
	 */
	protected static TableMap getTableMap()
		throws TorqueException
	{
		return Torque.getDatabaseMap(DATABASE_NAME).getTable(TABLE_NAME);
	}

}
