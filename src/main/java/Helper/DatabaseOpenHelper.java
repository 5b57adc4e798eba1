/*
 * Stores image-name and image-size rows, tagged with an id the caller supplies, in three tables of
 * the same shape inside one SQLite database. Callers can insert, update, delete, count and read
 * these rows. Each data method takes the table name as a parameter, so one helper serves all three
 * tables. The helper creates the tables on first access and, when the version changes, drops and
 * recreates them, so stored rows do not survive an upgrade. Methods that return a Cursor leave
 * closing it to the caller.
 */
package Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    
    /**
     * These names must match the names hard-coded in the create and drop statements below;
     * changing one means changing the other.
     */
    public static final String DATABASE_NAME = "MyDBName.db";
    public static final String TABLE_NAME1 = "andengine";
    public static final String TABLE_NAME2 = "modakcatcher";
    public static final String TABLE_NAME3 = "modakmunch";

    public DatabaseOpenHelper(Context context)
    {
        // Version 1 with the default cursor factory; raising this number makes the framework call
        // onUpgrade, which discards every row.
        super(context, DATABASE_NAME , null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist. The id column has no key or unique
        // constraint, so inserting the same id twice stores two rows.
        db.execSQL(
                "create table andengine " +
                        "(id integer , imagename text,imagesize long)"
        );db.execSQL(
                "create table modakcatcher " +
                        "(id integer , imagename text,imagesize long)"
        );db.execSQL(
                "create table modakmunch " +
                        "(id integer , imagename text,imagesize long)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before onCreate avoids "table already exists" errors; nothing is migrated, so
        // all saved rows are lost.
        db.execSQL("DROP TABLE IF EXISTS andengine");
        db.execSQL("DROP TABLE IF EXISTS modakcatcher");
        db.execSQL("DROP TABLE IF EXISTS modakmunch");
        onCreate(db);
    }
  
    /**
     * Always returns true; the row id, or -1 on failure, that insert returns is ignored.
     */
    public boolean insertData (int id, String imagename, long imagesize, String tablename)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("imagename", imagename);
        contentValues.put("imagesize", imagesize);
        db.insert(tablename, null, contentValues);
        return true;
    }
  
    /**
     * The returned cursor starts before the first row, so callers must move it before reading, and
     * must close it.
     */
    public Cursor getData(int id, String tablename) {
        SQLiteDatabase db = this.getReadableDatabase();

        return db.rawQuery( "select * from "+tablename+" where id="+id, null );
    }
  
    public Cursor getDataName(String imagename, String tablename) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The name is bound as an argument rather than concatenated; a null name becomes the
        // string "null" through String.valueOf, so it matches only rows storing that text.
        return db.rawQuery( "select * from "+tablename+" where imagename=?", new String[] { String.valueOf(imagename) } );
        
    }

    public int numberOfRows(String tablename){
        SQLiteDatabase db = this.getReadableDatabase();
    
        // queryNumEntries returns a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(db, tablename);
    }
  
    /**
     * Rewrites every row with this id, setting the id column to the same value. Always returns
     * true, whatever number of rows changed.
     */
    public boolean updateData(int id, String imagename, long imagesize, String tablename) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("imagename", imagename);
        contentValues.put("imagesize", imagesize);
        db.update(tablename, contentValues, "id = ? ", new String[] {Integer.toString(id) } );
        System.out.println("getAllTableData called..........");
        return true;
    }
  
    public Integer deleteData (Integer id, String tablename)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed: 0 when none has this id, and more than 1 when
        // duplicates share it. Integer.toString unboxes id, so a null id throws.
        return db.delete(tablename, "id = ? ", new String[] { Integer.toString(id) });
    }
  
    /**
     * Collects the imagename column of every row in table order. An empty table leaves the cursor
     * after-last at once and returns an empty list. Unlike the Cursor-returning methods, this one
     * closes its cursor itself.
     */
    public ArrayList<String> getAllData(String tablename)
    {
        ArrayList<String> array_list = new ArrayList<String>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+tablename, null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            array_list.add(res.getString(res.getColumnIndex("imagename")));
            res.moveToNext();
        }
        res.close();
    
        System.out.println("getAllData called..........");
        return array_list;
    }
    
    /**
     * Returns an open cursor over all rows; the caller owns it and must close it.
     */
    public Cursor getAllTableData(String tablename)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+tablename, null );
        System.out.println("getAllTableData called..........");
        return res;
    }
}
