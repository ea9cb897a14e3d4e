/*
 * Keeps the scanner's local SQLite data: owner, customer, sender and drug-code lists, order
 * headers in CorpBarData, scanned codes in ScanBarData and its ScanBarDataUpload copy, and
 * replacement or removal records in BarDataReplace. Nearly every method takes a writable database
 * from dbHelper, runs its SQL and closes it in a finally block; only the two Cursor getters leave
 * it open for the caller. updateItemState and updateDeleteCorpBarInfo move an order's scans into
 * ScanBarDataUpload, and the isUpload flags choose which of the two scan tables a query or delete
 * uses. Most errors are printed and returned as null, false or a status number.
 */
package com.example.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.adapter.BarInfoHolder;
import com.example.adapter.DrugStatisticHolder;
import com.example.adapter.SenderInfoHolder;
import com.example.adapter.UpFileListHolder;
import com.example.drugbasic.R;
import com.example.model.ModeBarDataReplace;
import com.example.model.ModeBarReplace;
import com.example.model.ModeCorpBarData;
import com.example.model.ModeCustomer;
import com.example.model.ModeDrugCode;
import com.example.model.ModeOwner;
import com.example.model.ModeScanBarData;
import com.example.model.ModeStatistic;
import com.example.model.ModelXmlFileInfo;
import com.example.varinfo.GetVariable;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDrugScanInfo {
	private DBContext dbContext;
	/**
	 * Source of every database handle in this class; each method asks it for a writable database
	 * and closes what it gets before returning, except getOwnerCursor and getCustomerCursor.
	 */
	private ScanSQLiteHelper dbHelper;
	private Context context;

	public SQLiteDrugScanInfo() {
		dbContext = new DBContext(context);
		dbHelper = ScanSQLiteHelper.getDbHelper(dbContext);
	}

	/**
	 * Replaces the whole Owner table with ownerList. Each row is inserted positionally as null ID,
	 * OwnerId, OwnerName, OwnerSpell and "0", so the list must follow the table's column order;
	 * the null ID lets SQLite assign the next row id. An empty list leaves the table empty.
	 */
	public void addOwner(List<ModeOwner> ownerList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// The delete and the counter reset run before beginTransaction, so they commit on
			// their own; an insert that throws later rolls back only the inserted rows and leaves
			// Owner empty.
			db.execSQL("delete from Owner");
			// Setting the sqlite_sequence counter back to 0 makes AUTOINCREMENT ids restart at 1
			// after the wipe; if the table has no sequence row this update changes nothing.
			db.execSQL("update sqlite_sequence SET seq = 0 where name ='Owner'");
			db.beginTransaction(); // 手动设置开始事务
			// 数据批量插入
			for (ModeOwner owner : ownerList) {
				db.execSQL("insert into Owner values(?,?,?,?,?)", new String[] {
						null, owner.getOwnerId(), owner.getOwnerName(),
						owner.getOwnerSpell(), "0" });

			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 处理完成
			db.close();
		}
	}

	/**
	 * Returns a live Cursor over all owners with ID renamed to _id, the column name Android's
	 * CursorAdapter expects. The database is left open because the cursor reads from it, so the
	 * caller is responsible for closing the cursor.
	 */
	public Cursor getOwnerCursor() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "SELECT ID as _id,OwnerId,OwnerName,OwnerSpell FROM Owner ";
		Cursor cursor = db.rawQuery(sql, new String[] {});
		return cursor;
	}

	/**
	 * Builds one SenderInfoHolder per owner: OwnerName (column 1) first, a fixed blue user icon,
	 * then OwnerId (column 0). A query error returns null instead of a list, so callers must check
	 * for null as well as for an empty list.
	 */
	public List<SenderInfoHolder> getOwners() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<SenderInfoHolder> ownerlist = null;
		try {
			ownerlist = new ArrayList<SenderInfoHolder>();
			String sql = "SELECT OwnerId,OwnerName,OwnerSpell FROM Owner";
			ownerlist.clear();
			Cursor c = db.rawQuery(sql, new String[] {});
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				ownerlist.add(new SenderInfoHolder(c.getString(1),
						R.drawable.ic_user_blue, c.getString(0)));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return ownerlist;
	}

	/**
	 * Wipes Customer and reloads it from customerList inside one transaction. Each row is eight
	 * positional values: null ID, CustomerId, CustomerName, the partner entity id, "0",
	 * CustomerSpell, "0" and "0". As in addOwner, the delete and counter reset are committed
	 * before the transaction starts.
	 */
	public void addCustomer(List<ModeCustomer> customerList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("delete from Customer");
			db.execSQL("update sqlite_sequence SET seq = 0 where name ='Customer'");
			db.beginTransaction(); // 手动设置开始事务
			// 数据批量插入
			for (ModeCustomer customer : customerList) {
				db.execSQL("insert into Customer values(?,?,?,?,?,?,?,?)",
						new String[] { null, customer.getCustomerId(),
								customer.getCustomerName(),
								customer.getCustomerPartNerEntId(), "0",
								customer.getCustomerSpell(), "0", "0" });
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 处理完成
			db.close();
		}
	}

	/**
	 * Behaves like addCustomer(List) when deleteFlag is true; with false the rows are appended to
	 * the existing ones, and this method does not look for an existing CustomerId, so loading the
	 * same list twice stores each customer twice.
	 */
	public void addCustomer(List<ModeCustomer> customerList, boolean deleteFlag) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (deleteFlag) {
				db.execSQL("delete from Customer");
				db.execSQL("update sqlite_sequence SET seq = 0 where name ='Customer'");
			}
			db.beginTransaction(); // 手动设置开始事务
			// 数据批量插入
			for (ModeCustomer customer : customerList) {
				db.execSQL("insert into Customer values(?,?,?,?,?,?,?,?)",
						new String[] { null, customer.getCustomerId(),
								customer.getCustomerName(),
								customer.getCustomerPartNerEntId(), "0",
								customer.getCustomerSpell(), "0", "0" });
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 处理完成
			db.close();
		}
	}

	/**
	 * Appends every scan in barDataList to ScanBarData inside one transaction, so either all rows
	 * are committed or, when an insert throws, none are. The 24 values follow the same positional
	 * layout as addScanDrugInfo, with the ninth to eleventh values left null.
	 */
	public void addBarList(List<ModeScanBarData> barDataList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {

			db.beginTransaction(); // 手动设置开始事务
			// 数据批量插入
			for (ModeScanBarData mode : barDataList) {
				db.execSQL(
						"insert into ScanBarData values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new String[] { null, mode.getCorpOrderId(),
								mode.getCode(), mode.getMainAction(),
								mode.getActor(), mode.getWrongCode(),
								mode.getActDate(), mode.getCustomersCode(),
								null, null, null, mode.getCorpBatchNo(),
								mode.getProduceDate(), mode.getDrugName(),
								mode.getManufacturer(), mode.getPkgRatio(),
								mode.getCodeLevel(), mode.getCodeNum(),
								mode.getPackageSpec(), mode.getCodeStatic(),
								mode.getTypeNo(), mode.getDrugCode(),
								mode.getDrugPackage(), mode.getDrugId() });
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 处理完成
			db.close();
		}
	}

	/**
	 * Picks one of three queries by mode: 0 returns every customer, 1 returns up to 20 customers
	 * with a positive CustomerNum ordered by CustomerNum descending, and any other value returns
	 * the first ten rows. Each row becomes a ModeCustomer from columns 0 to 4 with a literal 0 as
	 * the third constructor argument. Example: mode 1 with CustomerNum values 5, 0 and 2 returns
	 * the customers with 5 and then 2.
	 */
	public List<ModeCustomer> getCustomer(int mode) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<ModeCustomer> customerlist = null;
		try {
			customerlist = new ArrayList<ModeCustomer>();
			String sql;
			switch (mode) {
			case 0: {
				sql = "SELECT CustomerId,CustomerName,CustomerSpell,CustomerRefEntId,SenderUnit FROM Customer ";
				break;
			}
			case 1: {
				sql = "SELECT CustomerId,CustomerName,CustomerSpell,CustomerRefEntId,SenderUnit FROM Customer Where CustomerNum > 0 ORDER BY CustomerNum DESC limit 0,20";
				break;
			}
			default: {
				// The first ten customers, with the same columns as the other branches.
				sql = "SELECT CustomerId,CustomerName,CustomerSpell,CustomerRefEntId,SenderUnit FROM Customer limit 10";
			}
			}
			customerlist.clear();
			Cursor c = db.rawQuery(sql, new String[] {});
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				customerlist.add(new ModeCustomer(c.getString(0), c
						.getString(1), 0, c.getString(2), c.getString(3), c
						.getString(4)));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return customerlist;
	}

	/**
	 * modeFlag true selects every customer; false selects the same top-20-by-CustomerNum list as
	 * getCustomer(1). As with getOwnerCursor, ID is exposed as _id and the open database backs the
	 * returned cursor, which the caller must close.
	 */
	public Cursor getCustomerCursor(boolean modeFlag) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql;
		if (modeFlag) {
			sql = "SELECT ID as _id,CustomerId,CustomerName,CustomerSpell,SenderUnit FROM Customer ";
		} else {
			sql = "SELECT ID as _id,CustomerId,CustomerName,CustomerSpell,SenderUnit FROM Customer Where CustomerNum > 0 ORDER BY CustomerNum DESC limit 0,20";
		}
		Cursor cursor = db.rawQuery(sql, new String[] {});
		return cursor;
	}

	/**
	 * Adds one to CustomerNum for the matching customer; this counter drives both the ordering and
	 * the CustomerNum > 0 filter of getCustomer(1) and getCustomerCursor(false). An unknown
	 * customerId updates no rows and nothing is reported.
	 */
	public void updateCustomer(String customerId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(
					"UPDATE Customer SET CustomerNum = CustomerNum + 1 where CustomerId =?",
					new String[] { customerId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Stores senderUnit on every Customer row with this CustomerId; getCustomer reads it back as
	 * the fifth column and getCustomerCursor includes it too.
	 */
	public void updateCustomer(String customerId, String senderUnit) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(
					"UPDATE Customer SET SenderUnit = ? where CustomerId =?",
					new String[] { senderUnit, customerId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Adds a sender whose DefaultSender is "1" only when the Sender table is still empty, so the
	 * first sender added becomes the default and later ones get "0". Example: on an empty table
	 * getSenders returns an empty list, size() is 0 and the new row gets "1".
	 */
	public void addSenderInfo(String sender) {
		// getSenders opens and closes its own database before this method opens one. It returns
		// null on a query error, and size() below then throws out of this method before anything
		// is inserted.
		List<SenderInfoHolder> senderList = getSenders();
		String defaultInfo = "0";
		if (senderList.size() > 0) {
			defaultInfo = "0";
		} else {
			defaultInfo = "1";
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("insert into Sender values(?,?,?,?)", new String[] {
					null, sender, defaultInfo, "0" });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Removes every Sender row with this name. Deleting the default sender does not make any other
	 * row the default; only updateSenderInfo changes DefaultSender.
	 */
	public void deleteSenderInfo(String sender) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("DELETE From Sender WHERE SenderName=?",
					new String[] { sender });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Lists senders with a red icon for the default row (DefaultSender "1") and a black icon for
	 * the rest; the third holder value is always "0". A query error returns null.
	 */
	public List<SenderInfoHolder> getSenders() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<SenderInfoHolder> infoList = null;
		try {
			infoList = new ArrayList<SenderInfoHolder>();
			String sql = "SELECT DefaultSender,SenderName FROM Sender ";
			Cursor c = db.rawQuery(sql, new String[] {});
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				int ico = 0;
				if ("1".equals(c.getString(0))) {
					ico = R.drawable.ic_user_red;
				} else {
					ico = R.drawable.ic_user_black;
				}

				infoList.add(new SenderInfoHolder(c.getString(1), ico, "0"));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return infoList;
	}

	/**
	 * A single UPDATE rewrites DefaultSender on every row: "1" where SenderName equals sendName
	 * and "0" elsewhere. Example: rows A, B and C with sendName B leave only B as default; a name
	 * with no row clears the default from all of them.
	 */
	public void updateSenderInfo(String sendName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(
					"update Sender set DefaultSender = (case when SenderName = ? then '1' else '0' end)",
					new String[] { sendName });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Finds a sender whose name also appears as a CustomerName and returns the name as ownerName
	 * and that customer's CustomerId as ownerId. With queryDefault true, senderName is compared
	 * with DefaultSender, so passing "1" selects the default sender; otherwise it is matched
	 * against SenderName. Only the first joined row is used.
	 */
	public ModeOwner queryDefaultSender(boolean queryDefault, String senderName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ModeOwner owner = null;
		try {
			owner = new ModeOwner();
			String sql = queryDefault ? "SELECT SenderName,CustomerId FROM Sender a,Customer b  where a.SenderName = b.CustomerName and DefaultSender=?"
					: "SELECT SenderName,CustomerId FROM Sender a,Customer b  where a.SenderName = b.CustomerName and SenderName=?";

			Cursor c = db.rawQuery(sql, new String[] { senderName });
			if (c == null) {
				return null;
			}
			// With no matching row, moveToFirst returns false and the getString call throws, which
			// the catch turns into a null result.
			c.moveToFirst();
			owner.setOwnerId(c.getString(1));
			owner.setOwnerName(c.getString(0));
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return owner;
	}

	/**
	 * Inserts one scan into ScanBarData outside any transaction, using the same 24-value order as
	 * addBarList. The null first value lets SQLite assign ID, and UpdateLastScanState relies on
	 * the highest ID being the newest scan. Failures are only printed.
	 */
	public void addScanDrugInfo(ModeScanBarData scanBarModel) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.execSQL(
					"insert into ScanBarData values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new String[] { null, scanBarModel.getCorpOrderId(),
							scanBarModel.getCode(),
							scanBarModel.getMainAction(),
							scanBarModel.getActor(),
							scanBarModel.getWrongCode(),
							scanBarModel.getActDate(),
							scanBarModel.getCustomersCode(), null, null, null,
							scanBarModel.getCorpBatchNo(),
							scanBarModel.getProduceDate(),
							scanBarModel.getDrugName(),
							scanBarModel.getManufacturer(),
							scanBarModel.getPkgRatio(),
							scanBarModel.getCodeLevel(),
							scanBarModel.getCodeNum(),
							scanBarModel.getPackageSpec(),
							scanBarModel.getCodeStatic(),
							scanBarModel.getTypeNo(),
							scanBarModel.getDrugCode(),
							scanBarModel.getDrugPackage(),
							scanBarModel.getDrugId() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Inserts one order header into CorpBarData as 23 positional values in table column order.
	 * Nothing here looks for an existing CorpOrderID first. OrderNum is stored as given until
	 * UpdateCorpBarInfoNum recounts it or UpdateCorpBarNum overwrites it.
	 */
	public void addCorpBarInfo(ModeCorpBarData corpModel) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(
					"insert into CorpBarData values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new String[] { null, corpModel.getCorpOrderId(),
							corpModel.getMedicineStyle(),
							corpModel.getMainAction(),
							corpModel.getWorkStyle(),
							corpModel.getPreAction(),
							corpModel.getAfterAction(),
							corpModel.getOwnerCorpId(),
							corpModel.getCustomersName(),
							corpModel.getCustomerId(),
							corpModel.getUpperCorpOrderId(),
							corpModel.getCorpOrderFlag(),
							corpModel.getActDate(), corpModel.getDrugFlag(),
							corpModel.getCustomerRefId(),
							corpModel.getSenderID(),
							corpModel.getSenderName(), corpModel.getSender(),
							corpModel.getSenderAddress(),
							corpModel.getCheckerAddress(),
							corpModel.getOrderNum(), corpModel.getMemo1(),
							corpModel.getMemo2() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Removes the order header and its rows in ScanBarDataUpload; rows for the same order in
	 * ScanBarData and BarDataReplace remain. The two statements are not in a transaction, so if
	 * the second throws, the header is already gone.
	 */
	public void deleteCorpBarInfo(String corpOrderId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		SQLiteDatabase dbUpload = dbHelper.getWritableDatabase();
		try {
			db.execSQL("DELETE From CorpBarData WHERE CorpOrderID=?",
					new String[] { corpOrderId });
			dbUpload.execSQL("DELETE From ScanBarDataUpload WHERE CorpOrderID=?",
					new String[] { corpOrderId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbUpload.close();
		}
	}
	/**
	 * Marks an order as deleted without dropping its scans: the header flag becomes '3', pending
	 * scans move from ScanBarData to ScanBarDataUpload, and every upload row of the order gets
	 * CodeStatic '3'. Returns 1 when all four statements ran and 2 when any of them threw,
	 * possibly after earlier ones had already taken effect. resumeDeleteCorpBarInfo sets the flags
	 * back.
	 */
	public int updateDeleteCorpBarInfo(String corpOrderId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		SQLiteDatabase dbCorp = dbHelper.getWritableDatabase();
		SQLiteDatabase dbUpload = dbHelper.getWritableDatabase();
		SQLiteDatabase dbUploadCode = dbHelper.getWritableDatabase();
		try {
			// Flag '3' is what queryCorpOrderIdExist reports as 5, and what queryCorpListBefore
			// and getOrderStatistic filter out.
			db.execSQL("UPDATE CorpBarData SET CorpOrderFlag = '3' WHERE CorpOrderID=?",
					new String[] { corpOrderId });
			// The copy has to run before the delete below, or the pending rows would be lost.
			// INSERT ... SELECT * without a column list needs both tables to have the same number
			// and order of columns.
			dbCorp.execSQL("Insert Into ScanBarDataUpload SELECT * from ScanBarData WHERE CorpOrderID =?",
					new String[] { corpOrderId });
			dbUpload.execSQL("DELETE FROM ScanBarData where CorpOrderID =?",
					new String[] { corpOrderId });
			// Runs after the copy, so the rows just moved are marked '3' as well as any that were
			// uploaded earlier.
			dbUploadCode.execSQL("UPDATE ScanBarDataUpload SET CodeStatic = '3' WHERE CorpOrderID=?",
					new String[] { corpOrderId });
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		} finally {
			db.close();
			dbCorp.close();
			dbUpload.close();
			dbUploadCode.close();
		}
		return 1;
	}

	/**
	 * Reverses updateDeleteCorpBarInfo's flags by setting the header flag to '1' and every upload
	 * row's CodeStatic to '0'. The scans stay in ScanBarDataUpload and nothing is moved back to
	 * ScanBarData, so the order ends up in the same state updateItemState leaves (flag 1, scans in
	 * the upload table).
	 */
	public void resumeDeleteCorpBarInfo(String corpOrderId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		SQLiteDatabase dbUpload = dbHelper.getWritableDatabase();
		try {
			db.execSQL("UPDATE CorpBarData SET CorpOrderFlag = '1' WHERE CorpOrderID=?",
					new String[] { corpOrderId });
			dbUpload.execSQL("UPDATE ScanBarDataUpload SET CodeStatic = '0' WHERE CorpOrderID=?",
					new String[] { corpOrderId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbUpload.close();
		}
	}
	/**
	 * Recomputes the header's OrderNum through GetScanDateNum: with isScan, the number of distinct
	 * codes in the scan table chosen by isUpload; otherwise the number of BarDataReplace rows for
	 * the order. GetScanDateNum reports a query error as -1, which is then stored as "-1".
	 */
	public void UpdateCorpBarInfoNum(String corpOrderId, boolean isScan,
			boolean isUpload) {
		// The count is read first; GetScanDateNum opens and closes its own database before this
		// method opens one.
		int count = GetScanDateNum(corpOrderId, isScan, isUpload);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("UPDATE CorpBarData SET OrderNum = ? WHERE CorpOrderID=?",
					new String[] { String.valueOf(count), corpOrderId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Writes num into OrderNum exactly as given; unlike UpdateCorpBarInfoNum, nothing is counted.
	 */
	public void UpdateCorpBarNum(String corpOrderId, String num) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("UPDATE CorpBarData SET OrderNum = ? WHERE CorpOrderID=?",
					new String[] { num, corpOrderId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes a scanned code from every row whose MainAction contains mainAction, then cleans up
	 * each affected order: an order left without rows loses its CorpBarData header, and each of
	 * the others gets its OrderNum recounted. Returns 2 when no row matches, 1 after the cleanup,
	 * and -1 on any error, in which case the cleanup may be only partly done.
	 */
	public int deleteScanBarInfo(String barCode, String mainAction,
			boolean isUpload) {
		String tableName;
		if (isUpload) {
			tableName = "ScanBarDataUpload";
		} else {
			tableName = "ScanBarData";
		}
		List<String> corpOrderIdList = new ArrayList<String>();
		List<String> recountList = new ArrayList<String>();
		SQLiteDatabase dbUpload = dbHelper.getWritableDatabase();
		SQLiteDatabase dbDelete = dbHelper.getWritableDatabase();
		SQLiteDatabase dbCorp = dbHelper.getWritableDatabase();
		SQLiteDatabase dbDeleteCorp = dbHelper.getWritableDatabase();
		try {
			Cursor cursor = dbUpload.rawQuery("SELECT CorpOrderID From  "+tableName+"  WHERE Code=? AND MainAction like ?",
					new String[] { barCode, "%" + mainAction + "%" });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// The same CorpOrderID is added once per matching row, so an order holding the
					// code twice is checked twice below, and the second check repeats the first
					// result.
					corpOrderIdList.add(cursor.getString(cursor
							.getColumnIndex("CorpOrderID")));
				}
			} else {
				cursor.close();
				return 2;
			}
			cursor.close();
			// The delete runs only after the order IDs are collected, so each order can be
			// re-examined once its rows for this code are gone.
			dbDelete.execSQL("DELETE From "+tableName+"  WHERE Code=? AND MainAction like ?",
					new String[] { barCode, "%" + mainAction + "%" });
			for (String corpOrderId : corpOrderIdList) {

				// An order with no row left in the table loses its header; otherwise its ID is
				// kept for the recount. Example: codes A and B scanned into order X; deleting A
				// leaves B, so X is recounted to 1; deleting B next empties X and drops its
				// header.
				Cursor cursor1 = dbCorp.rawQuery("SELECT ID From "+tableName+" WHERE CorpOrderID=? Limit 1",
						new String[] { corpOrderId });
				if (cursor1.getCount() < 1) {
					dbDeleteCorp.execSQL("DELETE From CorpBarData WHERE CorpOrderID=?",
							new String[] { corpOrderId });
				} else {
					recountList.add(corpOrderId);
				}
				cursor1.close();
			}
			// Recounted after the loop: UpdateCorpBarInfoNum closes the shared database the loop
			// reads. isScan is always true here, so the recount is by distinct Code, never by
			// BarDataReplace.
			for (String corpOrderId : recountList) {
				UpdateCorpBarInfoNum(corpOrderId, true, isUpload);
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbUpload.close();
			dbDelete.close();
			dbCorp.close();
			dbDeleteCorp.close();
		}
	}

	/**
	 * Removes one code from one order in the chosen scan table, and drops the order header if that
	 * was the order's last row. Unlike deleteScanBarInfo, the OrderNum of an order that still has
	 * rows is not recounted here.
	 */
	public void deleteBarInfoToCorpId(String barCode, String corpOrderId,
			boolean isUpload) {
		String tableName;
		if (isUpload) {
			tableName = "ScanBarDataUpload";
		} else {
			tableName = "ScanBarData";
		}
		SQLiteDatabase dbUpload = dbHelper.getWritableDatabase();
		SQLiteDatabase dbDelete = dbHelper.getWritableDatabase();
		SQLiteDatabase dbCorp = dbHelper.getWritableDatabase();
		try {
			dbUpload.execSQL("DELETE From "+tableName+"  WHERE CorpOrderID=? AND Code =?",
					new String[] { corpOrderId, barCode });
			Cursor cursor1 = dbDelete.rawQuery("SELECT ID From "+tableName+"  WHERE CorpOrderID=? Limit 1",
					new String[] { corpOrderId });
			if (cursor1.getCount() < 1) {
				dbCorp.execSQL("DELETE From CorpBarData WHERE CorpOrderID=?",
						new String[] { corpOrderId });
			}
			cursor1.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbUpload.close();
			dbDelete.close();
			dbCorp.close();
		}
	}

	/**
	 * Removes every row of one drug name and package spec from an order in the chosen table,
	 * dropping the header when the order becomes empty. Returns false only when a statement
	 * throws; deleting nothing still returns true.
	 */
	public boolean deleteDrugInfo(String corpOrderId, String drugName,
			String packageSpec, boolean isUpload) {
		String tableName;
		if (isUpload) {
			tableName = "ScanBarDataUpload";
		} else {
			tableName = "ScanBarData";
		}
		SQLiteDatabase dbUpload = dbHelper.getWritableDatabase();
		SQLiteDatabase dbDelete = dbHelper.getWritableDatabase();
		SQLiteDatabase dbCorp = dbHelper.getWritableDatabase();
		try {
			dbUpload.execSQL(
					"DELETE From "+tableName+" WHERE CorpOrderID=? AND DrugName=? and PackageSpec=?",
					new String[] { corpOrderId, drugName, packageSpec });
			Cursor cursor1 = dbDelete.rawQuery("SELECT ID From "+tableName+" WHERE CorpOrderID=? Limit 1",
					new String[] { corpOrderId });
			if (cursor1.getCount() < 1) {
				dbCorp.execSQL("DELETE From CorpBarData WHERE CorpOrderID=?",
						new String[] { corpOrderId });
			}
			cursor1.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbUpload.close();
			dbDelete.close();
			dbCorp.close();
		}
		return true;
	}

	/**
	 * Deletes an order's pending ScanBarData rows for one DrugID. The upload table and the header
	 * are not touched, so an order emptied this way keeps its CorpBarData row and its old
	 * OrderNum. Returns false only on an exception.
	 */
	public boolean deleteDrugInfo(String corpOrderId, String drugId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("DELETE From ScanBarData WHERE CorpOrderID=? AND DrugID=?",
					new String[] { corpOrderId, drugId });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
		return true;
	}

	/**
	 * Deletes pending rows of one drug in one batch; the parameter named pkgRatio is compared with
	 * CorpBatchNo, not with PkgRatio. Like the two-argument deleteDrugInfo, it leaves the header
	 * as it is.
	 */
	public boolean deleteDrugBatchInfo(String corpOrderId, String drugName,
			String pkgRatio) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("DELETE From ScanBarData WHERE CorpOrderID=? AND DrugName=? and CorpBatchNo=?",
					new String[] { corpOrderId, drugName, pkgRatio });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
		return true;
	}
	/**
	 * Lists order headers whose CorpOrderFlag equals state and whose WorkStyle contains
	 * mainAction, newest ActDate first; the MainAction column itself is fixed by the query. flag
	 * true takes orders whose MainAction contains WareHouse, and false takes those whose
	 * MainAction is exactly BarAdmin. Each row becomes an UpFileListHolder carrying the int value
	 * GetVariable returns for its WorkStyle.
	 */
	public List<UpFileListHolder> queryCorpList(String mainAction,
			String state, boolean flag) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<UpFileListHolder> orderList = null;
		String sql;
		try {
			orderList = new ArrayList<UpFileListHolder>();
			Cursor c;
			if (flag) {
				if ("1".equals(state)) {
					// For state "1", only orders from the current week are listed.
					// DATE('now','weekday 0','-7 days') moves forward to the next Sunday, or stays
					// put if today is Sunday, and then goes back seven days; 'now' is UTC in
					// SQLite. Example: on a Wednesday it yields the Sunday three days earlier; on
					// a Sunday it yields the Sunday a week before.
					sql = "SELECT CorpOrderID,CustomersName,WorkStyle,OrderNum FROM CorpBarData where MainAction like '%WareHouse%' and WorkStyle like ? and CorpOrderFlag = ? and DATE(ActDate) >= DATE('now', 'weekday 0', '-7 days') Order By ActDate DESC";
				} else {
					sql = "SELECT CorpOrderID,CustomersName,WorkStyle,OrderNum FROM CorpBarData where MainAction like '%WareHouse%' and WorkStyle like ? and CorpOrderFlag = ? Order By ActDate DESC";
				}
				c = db.rawQuery(sql, new String[] { "%" + mainAction + "%", state });
			} else {
				sql = "SELECT CorpOrderID,CustomersName,WorkStyle,OrderNum FROM CorpBarData where MainAction = 'BarAdmin' and  WorkStyle like ? and CorpOrderFlag = ? Order By ActDate DESC";
				c = db.rawQuery(sql, new String[] { "%" + mainAction + "%", state });
			}
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String corpOrderId = c.getString(c.getColumnIndex("CorpOrderID"));
				String orderNum = c.getString(c.getColumnIndex("OrderNum"));
				String workStyle = c.getString(c.getColumnIndex("WorkStyle"));
				String customersName = c.getString(c
						.getColumnIndex("CustomersName"));
				int resId = (int) new GetVariable().getWorkStyleModePicValue(
						false, workStyle);
				// String.valueOf returns a String argument unchanged, but turns a null OrderNum
				// into the text "null".
				orderList.add(new UpFileListHolder(corpOrderId, String
						.valueOf(orderNum), customersName, workStyle, resId,
						false));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return orderList;
	}
	/**
	 * Uses the same row mapping as queryCorpList, but filters by an ActDate range and a
	 * customer-name substring instead of CorpOrderFlag, and leaves out orders flagged '3'. BETWEEN
	 * includes both ends and compares text values as strings, so startDate and endDate must use
	 * the same format as the stored ActDate for the range to hold.
	 */
	public List<UpFileListHolder> queryCorpListBefore(String mainAction,
			String startDate, String endDate, String customersName,
			boolean flag) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<UpFileListHolder> orderList = null;
		String sql;
		try {
			orderList = new ArrayList<UpFileListHolder>();
			if (flag) {
				sql = "SELECT CorpOrderID,CustomersName,WorkStyle,OrderNum FROM CorpBarData where MainAction like '%WareHouse%' and WorkStyle like ? and CustomersName like ? and ActDate BETWEEN ? AND ? and CorpOrderFlag !='3' Order By ActDate DESC";
			} else {
				sql = "SELECT CorpOrderID,CustomersName,WorkStyle,OrderNum FROM CorpBarData where MainAction = 'BarAdmin' and  WorkStyle like ? and CustomersName like ? and ActDate BETWEEN ? AND ? and CorpOrderFlag !='3' Order By ActDate DESC";
			}
			Cursor c = db.rawQuery(sql,
					new String[] { "%" + mainAction + "%",
							"%" + customersName + "%", startDate, endDate });
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String corpOrderId = c.getString(c.getColumnIndex("CorpOrderID"));
				String orderNum = c.getString(c.getColumnIndex("OrderNum"));
				String workStyle = c.getString(c.getColumnIndex("WorkStyle"));
				String customersNameCorp = c.getString(c
						.getColumnIndex("CustomersName"));
				int resId = (int) new GetVariable().getWorkStyleModePicValue(
						false, workStyle);
				orderList.add(new UpFileListHolder(corpOrderId, String
						.valueOf(orderNum), customersNameCorp, workStyle,
						resId, false));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return orderList;
	}

	/**
	 * Counts result rows rather than summing values. With isScan, GROUP BY Code yields one row per
	 * distinct code in the table chosen by isUpload; otherwise each BarDataReplace row of the
	 * order counts and isUpload is ignored. Example: scans with codes A, A and B in one order give
	 * 2. Returns -1 when the query throws.
	 */
	private int GetScanDateNum(String corpOrderId, boolean isScan,
			boolean isUpload) {
		int count = 0;
		String tableName;
		if (isUpload) {
			tableName = "ScanBarDataUpload";
		} else {
			tableName = "ScanBarData";
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String sql;
			if (isScan) {
				sql = "SELECT ID From "+tableName+" where CorpOrderID = ? GROUP BY Code";
			} else {
				sql = "SELECT ID From BarDataReplace where CorpOrderID = ? ";
			}

			Cursor cursor = db.rawQuery(sql, new String[] { corpOrderId });
			count = cursor.getCount();
			cursor.close();
			if (count < 0) {
				count = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			db.close();
		}
		return count;
	}

	/**
	 * Summarizes an order by drug, with one entry per DrugName, PackageSpec and CorpBatchNo and
	 * the number of distinct codes. Example: codes A, A and B of one drug and batch give ScanCount
	 * 2. Manufacturer, PkgRatio, CodeLevel and ProduceDate are not grouped, so SQLite takes each
	 * of them from one row of the group.
	 */
	public List<DrugStatisticHolder> queryDrugStatistic(String corpOrderId,
			boolean isUpload) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		List<DrugStatisticHolder> infoList = null;
		String sql;
		try {
			infoList = new ArrayList<DrugStatisticHolder>();
			if (isUpload) {
				sql = "SELECT DrugName,PackageSpec,Count(distinct Code) As ScanCount,Manufacturer,PkgRatio,CodeLevel,CorpBatchNo,ProduceDate  from ScanBarDataUpload where CorpOrderID=?  Group by DrugName,PackageSpec,CorpBatchNo";
			} else {
				sql = "SELECT DrugName,PackageSpec,Count(distinct Code) As ScanCount,Manufacturer,PkgRatio,CodeLevel,CorpBatchNo,ProduceDate  from ScanBarData where CorpOrderID=?  Group by DrugName,PackageSpec,CorpBatchNo";
			}

			Cursor c = dbQueryCorp.rawQuery(sql, new String[] { corpOrderId });
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String drugName = c.getString(c.getColumnIndex("DrugName"));
				String packageSpec = c.getString(c.getColumnIndex("PackageSpec"));
				// packageNum carries the count behind a display label, while scanDrugNum below
				// carries the bare count.
				String packageNum = "扫码数量："
						+ c.getString(c.getColumnIndex("ScanCount"));
				String pharmaFactory = c
						.getString(c.getColumnIndex("Manufacturer"));
				String batchNum = c.getString(c.getColumnIndex("CorpBatchNo"));
				String produceDate = c.getString(c.getColumnIndex("ProduceDate"));
				String pkgRatio = c.getString(c.getColumnIndex("PkgRatio"));
				String scanDrugNum = c.getString(c.getColumnIndex("ScanCount"));
				infoList.add(new DrugStatisticHolder(drugName, packageSpec,
						packageNum, pharmaFactory, batchNum, produceDate,
						pkgRatio, scanDrugNum, R.drawable.ic_chevron_right));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			dbQueryCorp.close();
		}
		return infoList;
	}

	/**
	 * Summarizes one DrugID of a pending order, passed in as productName, by DrugName and
	 * CorpBatchNo. ScanDrugNum sums CodeNum as integers with missing values counted as 0, and
	 * ScanCount counts rows including duplicates. Example: three rows with CodeNum "10", "10" and
	 * null give ScanDrugNum 20 and ScanCount 3. Unlike queryDrugStatistic, the label goes on
	 * scanDrugNum here and packageNum is the bare row count.
	 */
	public List<DrugStatisticHolder> queryDrugToOrderStatistic(
			String corpOrderId, String productName) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		List<DrugStatisticHolder> infoList = null;
		String sql;
		try {
			infoList = new ArrayList<DrugStatisticHolder>();
			sql = "SELECT DrugName,PackageSpec,sum(cast(ifnull(CodeNum,0) as int)) as ScanDrugNum,COUNT(Code) AS ScanCount,Manufacturer,PkgRatio,CodeLevel,CorpBatchNo,ProduceDate  from ScanBarData where CorpOrderID=? and DrugID=? Group by DrugName,CorpBatchNo";

			Cursor c = dbQueryCorp.rawQuery(sql, new String[] { corpOrderId,
					productName });
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String drugName = c.getString(c.getColumnIndex("DrugName"));
				String packageSpec = c.getString(c.getColumnIndex("PackageSpec"));
				String packageNum = c.getString(c.getColumnIndex("ScanCount"));
				String pharmaFactory = c
						.getString(c.getColumnIndex("Manufacturer"));
				String batchNum = c.getString(c.getColumnIndex("CorpBatchNo"));
				String produceDate = c.getString(c.getColumnIndex("ProduceDate"));
				String pkgRatio = c.getString(c.getColumnIndex("PkgRatio"));
				String scanDrugNum = "数量："
						+ c.getString(c.getColumnIndex("ScanDrugNum"));
				infoList.add(new DrugStatisticHolder(drugName, packageSpec,
						packageNum, pharmaFactory, batchNum, produceDate,
						pkgRatio, scanDrugNum, R.drawable.ic_chevron_right));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			dbQueryCorp.close();
		}
		return infoList;
	}
	/**
	 * Lists the distinct codes of one drug name (productName) and package spec (subType) in an
	 * order, newest ActDate first. Each holder gets the code, a label joining PkgRatio and
	 * CodeLevel with "---", and ActDate. GROUP BY Code takes the other columns from one row of
	 * each group.
	 */
	public List<BarInfoHolder> queryBarInfoList(String corpOrderId,
			String productName, String subType, boolean isUpload) {
		SQLiteDatabase dbQueryCorpInfoList = dbHelper.getWritableDatabase();
		List<BarInfoHolder> infoList = null;
		String sql;
		try {
			infoList = new ArrayList<BarInfoHolder>();
			if (isUpload) {
				sql = "SELECT Code,CodeLevel,PkgRatio,ActDate from ScanBarDataUpload where CorpOrderID=? and DrugName=? and PackageSpec=? Group by Code Order By ActDate DESC";
			} else {
				sql = "SELECT Code,CodeLevel,PkgRatio,ActDate from ScanBarData where CorpOrderID=? and DrugName=? and PackageSpec=? Group by Code Order By ActDate DESC";
			}
			Cursor c = dbQueryCorpInfoList.rawQuery(sql, new String[] {
					corpOrderId, productName, subType });
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String barNum = c.getString(c.getColumnIndex("Code"));
				String pkgRatio = "包装比例："
						+ c.getString(c.getColumnIndex("PkgRatio")) + "---"
						+ c.getString(c.getColumnIndex("CodeLevel"));
				String actDate = c.getString(c.getColumnIndex("ActDate"));
				infoList.add(new BarInfoHolder(barNum, pkgRatio, actDate));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			dbQueryCorpInfoList.close();
		}
		return infoList;
	}

	/**
	 * Builds the same kind of list for one drug and CorpBatchNo in pending scans, with no
	 * ordering. Here the second and third holder values are labelled CodeNum and CodeLevel rather
	 * than a ratio and a date.
	 */
	public List<BarInfoHolder> queryBatchNoBarInfoList(String corpOrderId,
			String productName, String batchNo) {
		SQLiteDatabase dbQueryCorpInfoList = dbHelper.getWritableDatabase();
		List<BarInfoHolder> infoList = null;
		String sql;
		try {
			infoList = new ArrayList<BarInfoHolder>();
			sql = "SELECT Code,CodeLevel,CodeNum from ScanBarData where CorpOrderID=? and DrugName=? and CorpBatchNo=? GROUP BY Code";
			Cursor c = dbQueryCorpInfoList.rawQuery(sql, new String[] {
					corpOrderId, productName, batchNo });
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String barNum = c.getString(c.getColumnIndex("Code"));
				String codeNum = "包装数量："
						+ c.getString(c.getColumnIndex("CodeNum"));
				String codeLevel = "码级别："
						+ c.getString(c.getColumnIndex("CodeLevel"));
				infoList.add(new BarInfoHolder(barNum, codeNum, codeLevel));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			dbQueryCorpInfoList.close();
		}
		return infoList;
	}

	/**
	 * Classifies an order ID by checking in this order: 5 if its header is flagged '3'; 1 if a
	 * header exists with a different MainAction; 2 if one exists with this MainAction and
	 * WorkStyle mode; 3 if one exists with this MainAction but another WorkStyle; 0 if there is no
	 * header; -1 on error. Example: an unflagged header with the same MainAction and a different
	 * WorkStyle fails the first three checks and returns 3.
	 */
	public int queryCorpOrderIdExist(String corpOrderId, String mainAction,
			String mode) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT CorpOrderID FROM CorpBarData WHERE CorpOrderID=? and CorpOrderFlag='3'";
			Cursor cursor = dbQueryCorp.rawQuery(sql,
					new String[] { corpOrderId });
			if (cursor.getCount() > 0) {
				cursor.close();
				return 5;
			} else {
				cursor.close();
				sql = "SELECT CorpOrderID FROM CorpBarData WHERE CorpOrderID=? and MainAction !=?";
				Cursor cursor1 = dbQueryCorp.rawQuery(sql, new String[] {
						corpOrderId, mainAction });
				if (cursor1.getCount() > 0) {
					cursor1.close();
					return 1;
				} else {
					cursor1.close();
					sql = "SELECT CorpOrderID FROM CorpBarData WHERE CorpOrderID=? and MainAction =? and workStyle=?";
					Cursor cursor2 = dbQueryCorp.rawQuery(sql, new String[] {
							corpOrderId, mainAction, mode });
					if (cursor2.getCount() > 0) {
						cursor2.close();
						return 2;
					} else {
						cursor2.close();
						sql = "SELECT CorpOrderID FROM CorpBarData WHERE CorpOrderID=? and MainAction =? and workStyle!=?";
						Cursor cursor3 = dbQueryCorp.rawQuery(sql,
								new String[] { corpOrderId, mainAction, mode });
						if (cursor3.getCount() > 0) {
							cursor3.close();
							return 3;
						} else {
							cursor3.close();
							return 0;
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQueryCorp.close();
		}
	}

	/**
	 * True when any header has this CorpOrderID, whatever its flag. False when none does, and also
	 * when the query throws.
	 */
	public boolean queryCorpOrderIdIsExist(String corpOrderId) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT CorpOrderID FROM CorpBarData WHERE CorpOrderID=?";
			Cursor cursor = dbQueryCorp.rawQuery(sql,
					new String[] { corpOrderId });
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbQueryCorp.close();
		}
		return false;
	}

	/**
	 * Returns the number of distinct codes in the order's pending scans (one row per GROUP BY
	 * group): 0 for an unknown order and -1 on error. Uploaded scans are not counted.
	 */
	public int queryCorpOrderIdExistNum(String corpOrderId) {
		SQLiteDatabase dbQueryBarDate = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT ID From ScanBarData WHERE CorpOrderID=? Group by Code";
			Cursor cursor = dbQueryBarDate.rawQuery(sql,
					new String[] { corpOrderId });
			cursor.moveToFirst();
			int count = cursor.getCount();
			cursor.close();
			return count;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQueryBarDate.close();
		}
	}

	/**
	 * Returns the summed CodeNum of an order's pending scans for one DrugID, with null CodeNum
	 * counted as 0. With no matching rows SUM yields NULL, getString returns null, parseInt
	 * throws, and the catch returns 0, the same value as a real total of 0.
	 */
	public int queryDrugIdExistNum(String corpOrderId, String drugId) {
		SQLiteDatabase dbQueryBarDate = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT sum(cast(ifnull(CodeNum,0) as int)) as ScanDrugNum From ScanBarData WHERE CorpOrderID=? and DrugID=?";
			Cursor cursor = dbQueryBarDate.rawQuery(sql, new String[] {
					corpOrderId, drugId });
			cursor.moveToFirst();
			int count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ScanDrugNum")));
			cursor.close();
			return count;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			dbQueryBarDate.close();
		}
	}

	/**
	 * True when a pending scan with exactly this code and MainAction still has CodeStatic '0'.
	 * MainAction is compared exactly here, unlike the substring match in deleteScanBarInfo, and
	 * ScanBarDataUpload is not searched.
	 */
	public boolean isScanDrugInfo(String barCode, String mainAction) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT CorpOrderID From ScanBarData WHERE Code=? and MainAction=? and CodeStatic='0'";
			Cursor cursor = dbQueryCorp.rawQuery(sql, new String[] { barCode,
					mainAction });
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbQueryCorp.close();
		}
		return false;
	}

	/**
	 * Replaces the DrugCode table with codeList in the same way addOwner does: the delete and
	 * counter reset commit on their own, and the inserts share one transaction that rolls back as
	 * a whole if any insert throws. Each row holds 16 positional values.
	 */
	public void insertDrugCodeToXmlList(List<ModeDrugCode> codeList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("delete from DrugCode");
			db.execSQL("update sqlite_sequence SET seq = 0 where name ='DrugCode'");
			db.beginTransaction(); // 手动设置开始事务
			for (ModeDrugCode code : codeList) {
				// The last value puts getCodeVersion() in front of getResCode(). Because the array
				// holds Strings, this + is string concatenation, and a null part appears as the
				// text "null".
				db.execSQL(
						"insert into DrugCode values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new String[] { null, code.getComment(),
								code.getProductName(), code.getProductCode(),
								code.getTypeNo(), code.getAuthorizedNo(),
								code.getType(), code.getSpec(),
								code.getPackageSpec(), code.getPackUnit(),
								code.getPhysicDetailType(),
								code.getCodeLevel(), code.getPkgRatio(),
								code.getResCode(), code.getCodeVersion(),
								code.getCodeVersion() + code.getResCode() });
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 处理完成
			db.close();
		}
	}

	/**
	 * Empties DrugCode and resets its AUTOINCREMENT counter to 0 without inserting anything.
	 */
	public void deleteDrugCodeToXml() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.execSQL("delete from DrugCode");
			db.execSQL("update sqlite_sequence SET seq = 0 where name ='DrugCode'");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Appends one DrugCode row with the same 16 values as the list version, outside any
	 * transaction, so each call commits on its own.
	 */
	public void insertDrugCodeToXml(ModeDrugCode code) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(
					"insert into DrugCode values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new String[] { null, code.getComment(),
							code.getProductName(), code.getProductCode(),
							code.getTypeNo(), code.getAuthorizedNo(),
							code.getType(), code.getSpec(),
							code.getPackageSpec(), code.getPackUnit(),
							code.getPhysicDetailType(), code.getCodeLevel(),
							code.getPkgRatio(), code.getResCode(),
							code.getCodeVersion(),
							code.getCodeVersion() + code.getResCode() });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Looks up reference data for a code in DrugCode's DrugCode column. If several rows match, the
	 * loop overwrites the fields each time and the last row wins; the manufacturer is always set
	 * to a fixed text. Returns null when nothing matches or the query throws.
	 */
	public ModeDrugCode queryDrugCodeInDb(String barCode) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ModeDrugCode drugCode = new ModeDrugCode();
		try {
			String sql = "SELECT productName,pkgRatio,codeLevel,packageSpec,authorizedNo,type from DrugCode where DrugCode=? ";
			Cursor cursor = db.rawQuery(sql, new String[] { barCode });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					drugCode.setProductName((cursor.getString(cursor
							.getColumnIndex("productName"))));
					drugCode.setPkgRatio(cursor.getString(cursor
							.getColumnIndex("pkgRatio")));
					drugCode.setCodeLevel(cursor.getString(cursor
							.getColumnIndex("codeLevel")));
					drugCode.setPackageSpec(cursor.getString(cursor
							.getColumnIndex("packageSpec")));
					drugCode.setAuthorizedNo(cursor.getString(cursor
							.getColumnIndex("authorizedNo")));
					drugCode.setType(cursor.getString(cursor
							.getColumnIndex("type")));
					drugCode.setManufacturer("Our");
				}
				cursor.close();
			} else {
				cursor.close();
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return drugCode;
	}

	/**
	 * Builds one ModeScanBarData per distinct code in an order's pending scans, filling only the
	 * code, order ID, actor, date and customer code. Returns an empty list for an unknown order
	 * and null on error.
	 */
	public List<ModeScanBarData> getModeScanBarData(String corpOrderId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<ModeScanBarData> modeScanBarDatas = new ArrayList<ModeScanBarData>();
		try {
			String sql = "SELECT Code,CorpOrderID,Actor,ActDate,CustomersCode From ScanBarData WHERE CorpOrderID=? Group by Code";
			Cursor cursor = db.rawQuery(sql, new String[] { corpOrderId });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					ModeScanBarData modeScanBarData = new ModeScanBarData();
					modeScanBarData.setCode(cursor.getString(cursor
							.getColumnIndex("Code")));
					modeScanBarData.setCorpOrderId(cursor.getString(cursor
							.getColumnIndex("CorpOrderID")));
					modeScanBarData.setActor(cursor.getString(cursor
							.getColumnIndex("Actor")));
					modeScanBarData.setActDate(cursor.getString(cursor
							.getColumnIndex("ActDate")));
					modeScanBarData.setCustomersCode(cursor.getString(cursor
							.getColumnIndex("CustomersCode")));
					modeScanBarDatas.add(modeScanBarData);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modeScanBarDatas;
	}

	/**
	 * Works like getModeScanBarData but joins the order header, so the customer code, sender ID,
	 * owner ID and checker come from CorpBarData rather than from the scan rows; isUpload picks
	 * which scan table is read. An order with scans but no header yields an empty list because of
	 * the inner join.
	 */
	public List<ModeScanBarData> getModeScanBarDataSender(String corpOrderId,
			boolean isUpload) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<ModeScanBarData> modeScanBarDatas = new ArrayList<ModeScanBarData>();
		String sql;
		try {
			if (isUpload) {
				sql = "SELECT a.Code,b.CorpOrderID,a.Actor,a.ActDate,b.SenderID,b.CustomerID,b.OwnerCorpID,b.SenderChecker From ScanBarDataUpload a,CorpBarData b where a.CorpOrderID= b.CorpOrderID and b.CorpOrderID=? Group by a.Code";
			} else {
				sql = "SELECT a.Code,b.CorpOrderID,a.Actor,a.ActDate,b.SenderID,b.CustomerID,b.OwnerCorpID,b.SenderChecker From ScanBarData a,CorpBarData b where a.CorpOrderID= b.CorpOrderID and b.CorpOrderID=? Group by a.Code";
			}
			Cursor cursor = db.rawQuery(sql, new String[] { corpOrderId });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					ModeScanBarData modeScanBarData = new ModeScanBarData();
					modeScanBarData.setCode(cursor.getString(cursor
							.getColumnIndex("Code")));
					modeScanBarData.setCorpOrderId(cursor.getString(cursor
							.getColumnIndex("CorpOrderID")));
					modeScanBarData.setActor(cursor.getString(cursor
							.getColumnIndex("Actor")));
					modeScanBarData.setActDate(cursor.getString(cursor
							.getColumnIndex("ActDate")));
					modeScanBarData.setCustomersCode(cursor.getString(cursor
							.getColumnIndex("CustomerID")));
					modeScanBarData.setSenderChecker(cursor.getString(cursor
							.getColumnIndex("SenderChecker")));
					modeScanBarData.setSenderId(cursor.getString(cursor
							.getColumnIndex("SenderID")));
					modeScanBarData.setOwnerId(cursor.getString(cursor
							.getColumnIndex("OwnerCorpID")));
					modeScanBarDatas.add(modeScanBarData);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modeScanBarDatas;
	}

	/**
	 * Marks an order as uploaded: its header flag becomes 1, and its pending scans are copied to
	 * ScanBarDataUpload and then deleted from ScanBarData. The copy must come before the delete.
	 * The three statements are not in a transaction, so an error between them leaves the earlier
	 * ones applied and the method returns false.
	 */
	public boolean updateItemState(String corpOrderId) {
		SQLiteDatabase dbCorp = dbHelper.getWritableDatabase();
		SQLiteDatabase dbCorpScan = dbHelper.getWritableDatabase();
		SQLiteDatabase dbCorpScanDelete = dbHelper.getWritableDatabase();
		try {
			dbCorp.execSQL(
					"UPDATE CorpBarData SET CorpOrderFlag = 1 where CorpOrderID =?",
					new String[] { corpOrderId });
			dbCorpScan.execSQL(
					"Insert Into ScanBarDataUpload SELECT * from ScanBarData WHERE CorpOrderID =?",
					new String[] { corpOrderId });
			dbCorpScanDelete.execSQL(
					"DELETE FROM ScanBarData where CorpOrderID =?",
					new String[] { corpOrderId });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbCorp.close();
			dbCorpScan.close();
			dbCorpScanDelete.close();
		}
		return true;
	}

	/**
	 * Renames an order. If newCorpOrderId already has a header, returns 1 without changing
	 * anything; otherwise rewrites CorpOrderId in ScanBarData, CorpBarData and ScanBarDataUpload
	 * and returns 0, or -1 on error. BarDataReplace rows keep the old ID. SQLite column names
	 * ignore case, so CorpOrderId here is the same column as CorpOrderID elsewhere.
	 */
	public int updateCorpOrderId(String oldCorpOrderId, String newCorpOrderId) {
		SQLiteDatabase dbQuery = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryScanBar = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryUpload = dbHelper.getWritableDatabase();
		try {
			Cursor cursor = dbQuery.rawQuery(
					"SELECT * FROM CorpBarData WHERE CorpOrderId = ?",
					new String[] { newCorpOrderId });
			if (cursor.getCount() > 0) {
				return 1;
			} else {
				dbQueryScanBar.execSQL(
						"UPDATE ScanBarData SET CorpOrderId = ? where CorpOrderId =?",
						new String[] { newCorpOrderId, oldCorpOrderId });
				dbQueryCorp.execSQL(
						"UPDATE CorpBarData SET CorpOrderId = ? where CorpOrderId =?",
						new String[] { newCorpOrderId, oldCorpOrderId });
				dbQueryUpload
						.execSQL(
								"UPDATE ScanBarDataUpload SET CorpOrderId = ? where CorpOrderId =?",
								new String[] { newCorpOrderId, oldCorpOrderId });
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQuery.close();
			dbQueryScanBar.close();
			dbQueryCorp.close();
			dbQueryUpload.close();
		}
	}

	/**
	 * Sets the header's WorkStyle for an order. Returns 0 even when no row matched, and -1 only
	 * when the statement throws.
	 */
	public int updateWareHouseValue(String oldCorpOrderId, String workStyle) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		try {

			dbQueryCorp.execSQL(
					"UPDATE CorpBarData SET WorkStyle = ? where CorpOrderId =?",
					new String[] { workStyle, oldCorpOrderId });

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQueryCorp.close();
		}
		return 0;
	}

	/**
	 * Moves an order to another customer: pending scans get the new CustomersCode, and the header
	 * gets the new CustomerID, CustomersName and CustomerRefID. Rows already in ScanBarDataUpload
	 * keep the old customer code.
	 */
	public boolean updateCustomerValue(String oldCorpOrderId,
			String customerId, String customersName, String customerRefEntId) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryCorpScan = dbHelper.getWritableDatabase();
		try {
			dbQueryCorpScan.execSQL(
					"UPDATE ScanBarData SET CustomersCode = ? where CorpOrderId =?",
					new String[] { customerId, oldCorpOrderId });
			dbQueryCorp
					.execSQL(
							"UPDATE CorpBarData SET CustomerID = ? ,CustomersName =?, CustomerRefID =? where CorpOrderId =?",
							new String[] { customerId, customersName,
									customerRefEntId, oldCorpOrderId });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbQueryCorp.close();
			dbQueryCorpScan.close();
		}
		return true;
	}

	/**
	 * Fills a ModelXmlFileInfo with the order's MainAction and WorkStyle, the given device values
	 * and a fixed XML version "3.0"; the version argument goes into setDeviceLicense. For an
	 * unknown order the object comes back empty rather than null, and null is returned only on
	 * error.
	 */
	public ModelXmlFileInfo getModelXmlFileInfo(String corpOrderId,
			String deviceId, String version) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ModelXmlFileInfo modelXmlFileInfo = new ModelXmlFileInfo();
		try {
			String sql = "SELECT MainAction,WorkStyle From CorpBarData WHERE CorpOrderID=?";
			Cursor cursor = db.rawQuery(sql, new String[] { corpOrderId });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					modelXmlFileInfo.setMainAction(cursor.getString(cursor
							.getColumnIndex("MainAction")));
					modelXmlFileInfo.setWorkName(cursor.getString(cursor
							.getColumnIndex("WorkStyle")));
					modelXmlFileInfo.setDeviceId(deviceId);
					modelXmlFileInfo.setDeviceLicense(version);
					modelXmlFileInfo.setXmlVersion("3.0");
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modelXmlFileInfo;
	}

	/**
	 * Lists each product name in DrugCode once. An empty table gives an empty list, and an error
	 * gives null.
	 */
	public List<String> getProductsDrugName() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<String> modeProductNames = new ArrayList<String>();
		try {
			// Distinct names only.
			String sql = "SELECT distinct productName FROM DrugCode";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					modeProductNames.add(cursor.getString(cursor
							.getColumnIndex("productName")));
				}
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modeProductNames;
	}

	/**
	 * Lists the distinct package specs of one product. Its results supply the subType argument
	 * that getProductsResCode takes next.
	 */
	public List<String> getProductsSubType(String productName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<String> modeProductNames = new ArrayList<String>();
		try {
			String sql = "SELECT distinct packageSpec FROM DrugCode where productName=?";
			Cursor cursor = db.rawQuery(sql, new String[] { productName });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					modeProductNames.add(cursor.getString(cursor
							.getColumnIndex("packageSpec")));
				}
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modeProductNames;
	}

	/**
	 * Lists the distinct pkgRatio values of a product and package spec. A NULL ratio is listed as
	 * a fixed placeholder text, so the list never contains null entries.
	 */
	public List<String> getProductsResCode(String productName, String subType) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<String> modeProductNames = new ArrayList<String>();
		try {
			String sql = "SELECT distinct pkgRatio FROM DrugCode where productName=? and packageSpec=?";
			Cursor cursor = db.rawQuery(sql, new String[] { productName,
					subType });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					if (cursor.getString(cursor.getColumnIndex("pkgRatio")) != null) {
						modeProductNames.add(cursor.getString(cursor
								.getColumnIndex("pkgRatio")));
					} else {
						modeProductNames.add("无");
					}
				}
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modeProductNames;
	}

	/**
	 * Records a code replacement after three checks: 9 when the drug code is not in DrugCode, 2
	 * when the source code already appears in a replacement, 3 when the replace code does, and 1
	 * after inserting the 12-value row; -1 on error. When both codes are taken, the source check
	 * is made first, so the result is 2.
	 */
	public int insertBarDataReplace(ModeBarDataReplace modeBarDateRepalce) {
		SQLiteDatabase dbQuery = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryInit = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryReplace = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryDrug = dbHelper.getWritableDatabase();
		try {
			Cursor cursorDrug = dbQueryDrug.rawQuery(
					"Select * from DrugCode Where DrugCode=? ",
					new String[] { modeBarDateRepalce.getDrugCode() });
			int drugCodeCount = cursorDrug.getCount();
			cursorDrug.close();
			if (drugCodeCount <= 0) {
				return 9;
			} else {
				// AND binds before OR, so a row matches when it is a 'BarReplace' row with
				// SourceCode equal to the code, or any row whose ReplaceCode equals it regardless
				// of CorpOrderState. Example: a 'BarOff' row with ReplaceCode X makes X count as
				// already used here.
				Cursor cursor = dbQueryInit
						.rawQuery(
								"Select * from BarDataReplace Where CorpOrderState ='BarReplace' And SourceCode=? or ReplaceCode=? ",
								new String[] {
										modeBarDateRepalce.getSourceCode(),
										modeBarDateRepalce.getSourceCode() });
				Cursor cursorReplace = dbQueryReplace
						.rawQuery(
								"Select * from BarDataReplace Where CorpOrderState ='BarReplace' And SourceCode=? or ReplaceCode=? ",
								new String[] {
										modeBarDateRepalce.getReplaceCode(),
										modeBarDateRepalce.getReplaceCode() });

				if (cursor.getCount() > 0) {
					cursor.close();
					cursorReplace.close();
					return 2;
				} else if (cursorReplace.getCount() > 0) {
					cursor.close();
					cursorReplace.close();
					return 3;
				} else {
					cursor.close();
					cursorReplace.close();
					dbQuery.execSQL(
							"insert into BarDataReplace values(?,?,?,?,?,?,?,?,?,?,?,?)",
							new String[] { null,
									modeBarDateRepalce.getCorpOrderId(),
									modeBarDateRepalce.getSourceCode(),
									modeBarDateRepalce.getReplaceCode(),
									modeBarDateRepalce.getActDate(),
									modeBarDateRepalce.getActor(),
									modeBarDateRepalce.getCodeStatic(),
									modeBarDateRepalce.getMemo1(),
									modeBarDateRepalce.getMemo2(),
									modeBarDateRepalce.getMemo3(),
									modeBarDateRepalce.getCorpOrderState(),
									modeBarDateRepalce.getDrugCode() });
					return 1;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQuery.close();
			dbQueryInit.close();
			dbQueryReplace.close();
			dbQueryDrug.close();
		}
	}

	/**
	 * Records a code taken out of use: 9 when the drug code is unknown, 2 when a 'BarOff' row with
	 * this SourceCode exists, otherwise it inserts the same 12 values as insertBarDataReplace and
	 * returns 1; -1 on error. Replacement rows are not checked, so a code already replaced can
	 * still be recorded here.
	 */
	public int insertBarDataOff(ModeBarDataReplace modeBarDateRepalce) {
		SQLiteDatabase dbQuery = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryInit = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryOff = dbHelper.getWritableDatabase();
		try {
			int drugCodeCount = dbQueryOff.rawQuery(
					"Select * from DrugCode Where DrugCode=? ",
					new String[] { modeBarDateRepalce.getDrugCode() })
					.getCount();
			if (drugCodeCount <= 0) {
				return 9;
			} else {
				Cursor cursor = dbQueryInit
						.rawQuery(
								"Select * from BarDataReplace Where CorpOrderState ='BarOff' and SourceCode=?",
								new String[] { modeBarDateRepalce
										.getSourceCode() });
				if (cursor.getCount() > 0) {
					return 2;
				} else {
					dbQuery.execSQL(
							"insert into BarDataReplace values(?,?,?,?,?,?,?,?,?,?,?,?)",
							new String[] { null,
									modeBarDateRepalce.getCorpOrderId(),
									modeBarDateRepalce.getSourceCode(),
									modeBarDateRepalce.getReplaceCode(),
									modeBarDateRepalce.getActDate(),
									modeBarDateRepalce.getActor(),
									modeBarDateRepalce.getCodeStatic(),
									modeBarDateRepalce.getMemo1(),
									modeBarDateRepalce.getMemo2(),
									modeBarDateRepalce.getMemo3(),
									modeBarDateRepalce.getCorpOrderState(),
									modeBarDateRepalce.getDrugCode() });
					return 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQuery.close();
			dbQueryInit.close();
			dbQueryOff.close();
		}
	}

	/**
	 * Returns how many BarDataReplace rows the order has: 0 for none and -1 on error. This is the
	 * same number UpdateCorpBarInfoNum stores when isScan is false.
	 */
	public int queryCorpOrderIdNum(String corpOrderId) {
		SQLiteDatabase dbQueryBarDate = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT * From BarDataReplace WHERE CorpOrderID=?";
			Cursor cursor = dbQueryBarDate.rawQuery(sql,
					new String[] { corpOrderId });
			cursor.moveToFirst();
			int count = cursor.getCount();
			cursor.close();
			return count;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQueryBarDate.close();
		}
	}

	/**
	 * Classifies an order ID for replacement work by checking in this order: 1 if its header has a
	 * WorkStyle other than mode; 0 if there is no header with WorkStyle mode; 3 if it already
	 * holds 480 or more BarDataReplace rows; 2 otherwise; -1 on error. Example: a header with
	 * WorkStyle mode and 479 replacement rows returns 2, and one more row makes it 3.
	 */
	public int queryCorpOrderIdExistBarAdmin(String corpOrderId, String mode) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		SQLiteDatabase dbQueryBarReplace = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT CorpOrderID FROM CorpBarData WHERE CorpOrderID=? and WorkStyle !=?";
			Cursor cursor = dbQueryCorp.rawQuery(sql, new String[] {
					corpOrderId, mode });
			if (cursor.getCount() > 0) {
				cursor.close();
				return 1;
			} else {
				cursor.close();
				sql = "SELECT CorpOrderID FROM CorpBarData WHERE CorpOrderID=? and workStyle=?";
				Cursor cursor1 = dbQueryCorp.rawQuery(sql, new String[] {
						corpOrderId, mode });
				if (cursor1.getCount() <= 0) {
					cursor1.close();
					return 0;
				} else {
					cursor1.close();
					sql = "SELECT CorpOrderID FROM BarDataReplace WHERE CorpOrderID=?";
					Cursor cursor2 = dbQueryBarReplace.rawQuery(sql,
							new String[] { corpOrderId });
					if (cursor2.getCount() >= 480) {
						cursor2.close();
						return 3;
					} else {
						cursor2.close();
						return 2;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			dbQueryCorp.close();
			dbQueryBarReplace.close();
		}
	}

	/**
	 * Lists an order's source and replacement code pairs, numbered from 1 in cursor order. There
	 * is no ORDER BY, so the numbering follows whatever row order SQLite returns.
	 */
	public List<ModeBarReplace> getModeBarReplace(String corpOrderId) {
		List<ModeBarReplace> barReplaces = new ArrayList<ModeBarReplace>();
		SQLiteDatabase dbMode = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT SourceCode,ReplaceCode From BarDataReplace WHERE CorpOrderID=?";
			Cursor cursor = dbMode.rawQuery(sql,
					new String[] { corpOrderId });
			if (cursor.getCount() > 0) {
				int index = 1;
				while (cursor.moveToNext()) {
					barReplaces.add(new ModeBarReplace(index, cursor
							.getString(cursor.getColumnIndex("SourceCode")),
							cursor.getString(cursor
									.getColumnIndex("ReplaceCode"))));
					index++;
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			dbMode.close();
		}
		return barReplaces;
	}

	/**
	 * Summarizes an order's BarDataReplace rows by the product name and package spec found in
	 * DrugCode. ScanCount counts joined rows, so a replacement row counts once for every DrugCode
	 * row that has its drug code. Batch and production date are left empty, and the manufacturer
	 * is a fixed text.
	 */
	public List<DrugStatisticHolder> queryDrugBarAdminStatistic(String corpOrderId) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		List<DrugStatisticHolder> infoList = null;
		String sql;
		try {
			infoList = new ArrayList<DrugStatisticHolder>();
			sql = "SELECT DrugCode.productName As DrugName,DrugCode.packageSpec As PackageSpec,Count(DrugCode.ID) As ScanCount,DrugCode.pkgRatio As PkgRatio,DrugCode.codeLevel As CodeLevel,BarDataReplace.DrugCode  FROM BarDataReplace,DrugCode Where DrugCode.DrugCode=BarDataReplace.DrugCode  and BarDataReplace.CorpOrderID=? Group by DrugCode.productName,DrugCode.packageSpec";

			Cursor c = dbQueryCorp.rawQuery(sql, new String[] { corpOrderId });
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String drugName = c.getString(c.getColumnIndex("DrugName"));
				String packageSpec = c.getString(c.getColumnIndex("PackageSpec"));
				String packageNum = "扫码数量："
						+ c.getString(c.getColumnIndex("ScanCount"));
				String pharmaFactory = "Our";
				String batchNum = "";
				String produceDate = "";
				String pkgRatio = c.getString(c.getColumnIndex("PkgRatio"));
				String scanDrugNum = c.getString(c.getColumnIndex("ScanCount"));
				infoList.add(new DrugStatisticHolder(drugName, packageSpec,
						packageNum, pharmaFactory, batchNum, produceDate,
						pkgRatio, scanDrugNum, R.drawable.ic_chevron_right));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			dbQueryCorp.close();
		}
		return infoList;
	}

	/**
	 * Deletes an order's BarDataReplace rows whose drug code belongs to the given product name and
	 * package spec in DrugCode, the same grouping that queryDrugBarAdminStatistic reports.
	 */
	public boolean deleteDrugBarAdminInfo(String corpOrderId,
			String productName, String subType) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		try {
			dbQueryCorp
					.execSQL(
							"delete From BarDataReplace where CorpOrderID=? and BarDataReplace.DrugCode in (select DrugCode from DrugCode where productName=? and packageSpec=?) ",
							new String[] { corpOrderId, productName, subType });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			dbQueryCorp.close();
		}
		return true;
	}

	/**
	 * Lists the replacement rows of one product and package spec in an order. With isReplace, each
	 * holder shows the source and replacement codes; without it, the source code and a pkgRatio
	 * label. The code-level label is the third value in both cases.
	 */
	public List<BarInfoHolder> queryReplaceBarInfoList(String corpOrderId,
			String productName, String subType, boolean isReplace) {
		SQLiteDatabase dbQueryCorp = dbHelper.getWritableDatabase();
		List<BarInfoHolder> infoList = null;
		String sql;
		try {
			infoList = new ArrayList<BarInfoHolder>();
			sql = "SELECT BarDataReplace.SourceCode,BarDataReplace.ReplaceCode,DrugCode.pkgRatio As PkgRatio,DrugCode.codeLevel As CodeLevel,BarDataReplace.DrugCode  FROM BarDataReplace,DrugCode Where DrugCode.DrugCode=BarDataReplace.DrugCode  and BarDataReplace.CorpOrderID=? and DrugCode.productName=? and DrugCode.packageSpec=?";
			Cursor c = dbQueryCorp.rawQuery(sql, new String[] { corpOrderId,
					productName, subType });
			if (c == null) {
				return null;
			}
			while (c.moveToNext()) {
				String sourceCode = c
						.getString(c.getColumnIndex("SourceCode"));
				String replaceCode = c
						.getString(c.getColumnIndex("ReplaceCode"));
				String pkgRatio = "包装比例："
						+ c.getString(c.getColumnIndex("PkgRatio"));
				String codeLevel = "码级别："
						+ c.getString(c.getColumnIndex("CodeLevel"));
				if (isReplace) {
					infoList.add(new BarInfoHolder(sourceCode, replaceCode,
							codeLevel));
				} else {
					infoList.add(new BarInfoHolder(sourceCode, pkgRatio,
							codeLevel));
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			dbQueryCorp.close();
		}
		return infoList;
	}

	/**
	 * Deletes every BarDataReplace row of the order with this source code; the order header is
	 * left as it is.
	 */
	public void deleteReplaceBarInfoToCorpId(String sourceCode, String corpOrderId) {
		SQLiteDatabase dbDelete = dbHelper.getWritableDatabase();
		try {
			dbDelete.execSQL(
					"DELETE From BarDataReplace WHERE CorpOrderID=? AND SourceCode =?",
					new String[] { corpOrderId, sourceCode });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbDelete.close();
		}
	}

	/**
	 * Reads an order's header fields by column position, so the column list in the SELECT and the
	 * getString indexes must stay in step; SenderChecker (index 8) is stored through setSender.
	 * For an unknown order, moveToFirst fails, getString throws, and null is returned.
	 */
	public ModeCorpBarData getCompanyEntId(String corpOrderId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ModeCorpBarData modeCorpBarData = new ModeCorpBarData();
		try {
			String sql = "SELECT CustomerID,ActDate, AfterAction,CustomersName,PreAction,WorkStyle,CustomerRefID,MainAction,SenderChecker From CorpBarData WHERE CorpOrderID=?";
			Cursor cursor = db.rawQuery(sql, new String[] { corpOrderId });
			cursor.moveToFirst();
			modeCorpBarData.setCustomerId(cursor.getString(0));
			modeCorpBarData.setActDate(cursor.getString(1));
			modeCorpBarData.setAfterAction(cursor.getString(2));
			modeCorpBarData.setCustomersName(cursor.getString(3));
			modeCorpBarData.setPreAction(cursor.getString(4));
			modeCorpBarData.setWorkStyle(cursor.getString(5));
			modeCorpBarData.setCustomerRefId(cursor.getString(6));
			modeCorpBarData.setMainAction(cursor.getString(7));
			modeCorpBarData.setSender(cursor.getString(8));
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modeCorpBarData;
	}

	/**
	 * Returns each distinct code in the order's pending scans. With isBarAdmin, rows whose
	 * DrugName is the fixed marker text are skipped; a code with both a marked and an unmarked row
	 * still appears, because the filter runs before grouping.
	 */
	public List<String> getBarList(String corpOrderId, boolean isBarAdmin) {
		List<String> barList = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql;
		try {
			if (isBarAdmin) {
				sql = "SELECT Code FROM ScanBarData Where CorpOrderID=? and DrugName<>'此码未激活' Group by Code";
			} else {
				sql = "SELECT Code FROM ScanBarData Where CorpOrderID=? Group by Code";
			}
			Cursor cursor1 = db.rawQuery(sql, new String[] { corpOrderId });
			if (cursor1 == null) {
				return null;
			}
			while (cursor1.moveToNext()) {
				barList.add(cursor1.getString(0));
			}
			cursor1.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}

		return barList;

	}
	/**
	 * Groups the non-deleted orders matching a date range and a customer-name filter by WorkStyle.
	 * OrderSum counts headers, ScanNum adds their OrderNum values, and WorkNum counts non-null
	 * WorkStyle values. Example: two orders with OrderNum "3" and "5" in one WorkStyle give
	 * OrderNum 2, ScanNum 8 and WorkNum 2; orders with no WorkStyle form their own group with
	 * WorkNum 0.
	 */
	public List<ModeStatistic> getOrderStatistic(String startDate,
			String endDate, String customersName) {
		List<ModeStatistic> modeStatisticlist = new ArrayList<ModeStatistic>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select Count(1) as OrderSum,SUM(OrderNum) as ScanNum,WorkStyle,Count(WorkStyle) as WorkNum From CorpBarData where CustomersName like ? and ActDate BETWEEN ? AND ? and CorpOrderFlag !='3' GROUP BY WorkStyle";
		try {
			Cursor cursor = db.rawQuery(sql, new String[] {
					"%" + customersName + "%", startDate, endDate });
			if (cursor == null) {
				return null;
			}
			ModeStatistic modeStatistic;
			while (cursor.moveToNext()) {
				modeStatistic = new ModeStatistic();
				modeStatistic.setOrderNum(cursor.getInt(0));
				modeStatistic.setScanNum(cursor.getInt(1));
				modeStatistic.setWorkNum(cursor.getInt(3));
				modeStatistic.setWorkStyle(cursor.getString(2));
				modeStatisticlist.add(modeStatistic);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			db.close();
		}
		return modeStatisticlist;
	}
	/**
	 * Recounts OrderNum for the order of the most recently inserted pending scan, found by the
	 * highest ID. When ScanBarData is empty, moveToFirst fails, getString throws, and the
	 * exception is only printed.
	 */
	public void UpdateLastScanState() {
		SQLiteDatabase dbCorpId = dbHelper.getWritableDatabase();
		try {
			Cursor cursorNum = dbCorpId
					.rawQuery(
							"SELECT CorpOrderID  from ScanBarData order by ID desc Limit 1",
							new String[] {});
			if (cursorNum != null) {
				cursorNum.moveToFirst();
				UpdateCorpBarInfoNum(cursorNum.getString(0), true, false);
				cursorNum.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbCorpId.close();
		}
	}
}
