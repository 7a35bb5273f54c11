/*
 * Stores HistoryData records as rows of a local SQLite table and reads them back. The constructor
 * opens the writable database once, which runs onCreate to build the table the first time the file
 * is missing, and keeps that handle in mSqliteDB for insert, getAllData and dumpAllData. insert
 * writes one HistoryData as a row. getAllData rebuilds every row as HistoryData, last inserted
 * first, with the stored millisecond date turned into formatted text. dumpAllData only writes the
 * rows to the log.
 */
package develop.example.beta1139.vimmaster.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import develop.example.beta1139.vimmaster.model.HistoryData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryDataBase extends SQLiteOpenHelper {
    /**
     * Opened once in the constructor and shared by every read and write below, so no method opens
     * its own connection.
     */
    private SQLiteDatabase mSqliteDB;
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "history"; // テーブル名．
    private static final String DB = "history.db";

    /*
     * DB初期化時にテーブルを作成クエリ．
     */
    private static final String CREATE_TABLE =
            "create table " + TABLE_NAME + " (" +
            " _id integer primary key autoincrement, " +
            " date string not null, " +
            " lv integer not null, " +
            " passNum integer not null, " +
            " failNum integer not null, " +
            " goldNum integer not null, " +
            " silverNum integer not null, " +
            " bronzeNum integer not null " +
            ");";

    /*
     * テーブルを削除するクエリ [DROP TABLE table_name]
     */
    static final String DROP_TABLE =
            "drop table mytable;";

    /*
     * コンストラクタ
     */
    public HistoryDataBase(Context context) {
        // The framework compares DB_VERSION with the version stored in the file; a higher value
        // makes it call onUpgrade on the next open.
        super(context, DB, null, DB_VERSION);
        // Opening here means a missing database file is created, and onCreate run, as soon as the
        // object is built rather than on the first query.
        mSqliteDB = this.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /*
     * DBが作成された時に行う処理を用意します．
     * 他にDBのupdate時などの処理があります．
     *
     * TABLE_NAME テーブルを作成します．
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when history.db does not exist yet; an existing file keeps its old schema even
        // if CREATE_TABLE changes.
        db.execSQL(CREATE_TABLE);
    }

    /*
     * History DB にデータを挿入します．
     */
    public void insert(HistoryData data) {
        ContentValues values;

        Log.e("dbg", "inserted date: " + data.getDate() +
                ", lv: " + data.getLv() +
                ", pass: " + data.getPassNum() +
                ", fail: " + data.getFailNum() +
                ", gold: " + data.getGoldNum() +
                ", silver: " + data.getSilverNum() +
                ", bronze: " + data.getBronzeNum()
        );

        // Keys must match the column names in CREATE_TABLE; _id is left out so SQLite assigns the
        // next autoincrement value.
        values = new ContentValues();

        values.put("date", data.getDate());
        values.put("lv", data.getLv());
        values.put("passNum", data.getPassNum());
        values.put("failNum", data.getFailNum());
        values.put("goldNum", data.getGoldNum());
        values.put("silverNum", data.getSilverNum());
        values.put("bronzeNum", data.getBronzeNum());

        mSqliteDB.insert(TABLE_NAME, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 未実装
    }


    /*
    DBから全てを取得
     */
    public List<HistoryData> getAllData(){
        List<HistoryData> dataList = new ArrayList<>();
        HistoryData data;

        // The order of this projection fixes the cursor indexes read below: 0 is _id, 1 is date,
        // and 2 to 7 are lv through bronzeNum.
        Cursor c = mSqliteDB.query(
                TABLE_NAME,
                new String[]{"_id", "date", "lv", "passNum", "failNum", "goldNum", "silverNum", "bronzeNum"},
                null,
                null,
                null,
                null,
                " _id DESC "
        );

        // On an empty table getCount is 0, so the loop never runs and an empty list is returned.
        c.moveToFirst();


        // One formatter serves all rows; it renders in the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); // String型へ変換

        for (int i = 0; i < c.getCount(); i++) {
            // dateを日時に変換
            String dateStringNama = c.getString(1);
            // The date column must hold a decimal count of milliseconds; any other text makes
            // Long.parseLong throw NumberFormatException and the cursor is never closed.
            Long dateNama = Long.parseLong(dateStringNama);
            Date date = new Date(dateNama);

            data = new HistoryData();
            data.setId(c.getInt(0));
            data.setDate(df.format(date));
            data.setLv(c.getInt(2));
            data.setPassNum(c.getInt(3));
            data.setFailNum(c.getInt(4));
            data.setGoldNum(c.getInt(5));
            data.setSilverNum(c.getInt(6));
            data.setBronzeNum(c.getInt(7));

            dataList.add(data);
            c.moveToNext();
        }

        c.close();

        return dataList;
    }

    public void dumpAllData(){
        // With no orderBy the row order is whatever SQLite returns, unlike the _id DESC order in
        // getAllData.
        Cursor c = mSqliteDB.query(
                TABLE_NAME,
                new String[]{"_id", "date", "lv", "passNum", "failNum", "goldNum", "silverNum", "bronzeNum"},
                null,
                null,
                null,
                null,
                null
        );

        Log.e("dbg", "db count: " + c.getCount());

        c.moveToFirst();

        for (int i = 0; i < c.getCount(); i++) {
            // dateを日時に変換

            String dateStringNama = c.getString(1);
            Long dateNama = Long.parseLong(dateStringNama); // ミリ秒単位のUTC時間

            Date date = new Date(dateNama);
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); // String型へ変換

            Log.e("dbg", "id: " + c.getInt(0) +
                    ", date: " + df.format(date) +
                    ", lv: " + c.getInt(2) +
                    ", pass: " + c.getInt(3) +
                    ", fail: " + c.getInt(4) +
                    ", gold: " + c.getInt(5) +
                    ", silver: " + c.getInt(6) +
                    ", bronze: " + c.getInt(7)
            );

            c.moveToNext();
        }

        c.close();
    }
}
