/*
 * Handles login, registration, OTP checks and place or type lookups for an app, all through a
 * shared library object held in the static field log. Most server calls build an '&'-joined
 * request string from fields, pass it with its length and an operation number to
 * log.performFulloperation, then check log.error_code and read the result columns back with
 * log.GetValuesFromTbl, using the same keys the request marked with '#?'. Credentials sit in mobno
 * and cnfrmpass and fall back to the SelmeVioUtility in tutil. They are kept either in log's
 * config map or in a LoginDB table, depending on log.fileOp. The constructor must run before any
 * other method, and InitDbHandler before anything that touches dbhand.
 */
package selmevio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import logindb.LoginDB;

import trueguidelibrary.TrueGuideLibrary;

/**
 * Holds per-session login results as public fields, which callers read after a handleLogin or
 * lookup method returns true; several login variants write the same fields, so only the most
 * recent successful call is reflected.
 */
public class SelmeVio {
    
    /**
     * Static and shared by every instance; each constructor call replaces it, so building a second
     * SelmeVio switches the library object for all existing instances too.
     */
    public static TrueGuideLibrary log = null;
    /**
     * Second source for mobile number, password, OTP, user id and status; methods fall back to it
     * when mobno, cnfrmpass or otp are null or empty, and successful lookups write their results
     * into it.
     */
    public SelmeVioUtility tutil = new SelmeVioUtility();
    
    /**
     * Filled by handleLogin_select_user_id_leader; candidate_id, candidate_name, elebatch_id and
     * batch_name are also written by the subleader variant, and batch_name by the resource and
     * monitor variants.
     */
    public String leader_id="";
    public String leader_name="";
    public String candidate_id="";
    public String elebatch_id="";
    public String batch_name="";
    public String candidate_name="";
    public String subleader_id="";
    public String subleader_name="";
    
    /**
     * Filled by the two SugarFactory login variants; sid then keys get_password_SugarFactory_app,
     * and sid plus user_id key get_password_SugarFactory_mgmt_app.
     */
    public String sid="";
    public String name="";
    public String user_id="";
    
    /**
     * userid is set by reg_get_usrid, check_number_already_registered_or_approved and
     * handleLogin_select_user_id, and is later used as the lookup key by get_password,
     * check_otp_generated, set_otpfun and both profile methods.
     */
    public String userid="";
    public String candidate_userid="";
    /**
     * Written only by handleLogin_select_user_id_Candidate.
     */
    public String candidate_type="";
    /**
     * The three privilege values are written by both the leader and the subleader login variants.
     */
    public String survey_pvg="";
    public String campaign_pvg="";
    public String polling_pvg="";
    /**
     * Shared status slot written by the user, leader, SugarFactory, resource, monitor, candidate
     * and subleader variants; each parses it with Integer.parseInt, so a non-numeric server value
     * throws NumberFormatException.
     */
    public String status="";
    /**
     * Sent as the password hint by reg_insert_user_details; an empty string passes through
     * escapeQuotes unchanged.
     */
    public String phint="";
    /**
     * reg_insert_user_details replaces an empty value with "NA" before sending it.
     */
    public String contactno="";
    public String ele_batchid="";
    public String ele_batchname="";
    /**
     * Filled by handleLogin_select_user_id_Administrator; admin_status, not status, decides
     * whether startup info is collected for that variant.
     */
    public String admin_name="";
    public String admin_status="";
    public String verticle="";
    public String admin_batchid="";
    public String admin_batchname="";
    
    /**
     * res_id is set by the resource variant; admin_id, type, batch_id and verticle are overwritten
     * by both the resource and monitor variants, and admin_id and verticle also by the
     * Administrator variant.
     */
    public String res_id="";
    public String admin_id="";
    public String type="";
    public String batch_id="";
    public String res_batchname="";
    public String monitor_id="";
    public String truser_id="";
    public String user_name="";
    public String contact_no="";
    public String status_tr="";
    
    
    /**
     * Null until a caller or a lookup sets it; most methods that need it reload it from tutil when
     * it is null or empty.
     */
    public String mobno=null; 
    public String otp=null;
    /**
     * cnfrmpass is the password that is sent and stored, checkOtp holds an OTP read from tutil or
     * the server, and rcv_passwd receives the result of any get_password variant.
     */
    public String cnfrmpass=null, checkOtp=null,rcv_passwd=null;
    /**
     * Static result lists shared by all instances; all_types and all_type_desc are filled by both
     * get_all_institution_types and get_all_hotel_types, so they hold whichever of the two ran
     * last.
     */
    public static List all_countries = null;
    public static List all_country_ids = null;
    public static List all_types = null;
    public static List all_type_desc= null;
    public static List all_states = null;
    public static List all_state_ids = null;
    public static List all_districsts = null;
    public static List all_districst_ids = null;
    public static List all_taluks = null;
    public static List all_taluk_ids = null;
    
    public String scuser_id="";
    public String status_sc="";
    
    
   /**
    * all_cities and all_city_ids are replaced together by get_all_cities from a single response.
    */
   public static List all_cities=null;
   public static List all_city_ids=null;
   public static List all_city_pin_codes=null;
   
       public static String cur_country = "";
       public static String cur_state = "";
       public static String cur_district = "";
       public static String cur_city = "";
       
       /**
        * These selections gate the place lookups: states need the country id, districts need
        * country and state, taluks also need district, and cities need all four including
        * cur_taluk_id. check_user_profile_details overwrites the country, state, district and city
        * ids but leaves cur_taluk_id as it was.
        */
       public static String cur_country_id = "";
       public static String cur_state_id = "";
       public static String cur_district_id = "";
       public static String cur_city_id = "";
       public static String svr_passwd = "";
       public static String cur_taluk_id = "";
       /**
        * Profile values filled by check_user_profile_details and sent back unchanged by
        * update_user_profile_details unless a caller edits them in between.
        */
       public static String username = "";
       public static String dob = "";
       public static String area = "";       
       public static String street = "";
       public static String landmark = "";
       public static String statusquote="";
    
    /**
     * Null until InitDbHandler runs. In database mode, save_login_details and the read, clear and
     * update methods dereference it, and so does every login variant except
     * handleLogin_select_user_id on a non-IOException failure.
     */
    public LoginDB dbhand;

    public static boolean isLogin = false;
    
    public static boolean no_restart=false;
    
    public static List users = new ArrayList();
    
    public static List passwords = new ArrayList();
    
    
     /**
      * Sent with libname to log.addVersionInfo when the constructor runs.
      */
     public static String version_id = "TGA-W-20thApril19";
    public static String libname = "login";
    
    /**
     * Installs ob as the static library object, connects it and reports the version. A failed
     * connection only prints a message and leaves log.connect_status as the library set it; the
     * constructor still completes and later calls go through the same object.
     */
    public SelmeVio(TrueGuideLibrary ob) {
        
        log= ob;
        
        log.connect();
        if(log.connect_status == 1) {
            System.out.println("Connected !!");
        }
        else {
            System.out.println("Connection Failed!!");
        }
        
        log.addVersionInfo(libname,version_id);
        
       
    }

    /**
     * Builds the local login database handler from an Android Context; call this right after
     * construction when database mode is used.
     */
    public void InitDbHandler(Context context) {
      dbhand = new LoginDB(context);
    }
    
    /**
     * Returns true on every path, so callers cannot tell from the result whether anything was
     * stored. In database mode a row is inserted only while dbhand.emptyDB is 0. Because
     * get_login_detailsFromDB sets emptyDB to 1 after reading a row, a later save in that mode
     * leaves the table untouched.
     */
    public boolean save_login_details() {
        boolean checkDb = false;
        ContentValues val;
        System.out.println("this.log.configFileName="+log.configFileName+" this.log.fileOp="+log.fileOp);
        // Credentials go to the config file when file mode is on, otherwise into the local login database
        if(log.fileOp==true) {
            // Keys "U" and "P" are the same keys get_login_detailsFromDB reads back; save_config
            // is called after both puts so the file holds the pair together.
            log.configMap.put("U", mobno);
            log.configMap.put("P", cnfrmpass);
            log.save_config();
        }
        else if((dbhand.emptyDB) == 0) {				
                        checkDb = dbhand.isDBFileExits();
			val = new ContentValues();
			val.put("mobileno",mobno);
			val.put("password",cnfrmpass);
			dbhand.InsertQuery(val, "LoginDetails");
			System.out.println("saved data successfully..");
                        System.out.println("Num--->"+mobno);
                        // The database is shut down after the insert, so the next database access
                        // must reopen it through dbhand.
                        dbhand.ShutDownDB();
		}
       
        return true;
    }
     
    /**
     * Deletes every row of LoginDetails; afterwards get_login_detailsFromDB finds no row and
     * returns false.
     */
    public void clear_lacal_login_db()
    {
         String query="delete from LoginDetails";
         dbhand.SendQuery(query);
    }
    /**
     * The update has no WHERE clause, so it rewrites the mobile number on every stored row; quotes
     * in mobno are doubled first so the value stays inside the SQL literal.
     */
    public void update_login_id_into_lacal_db()
    {
         String query="update LoginDetails set mobileno='"+escapeQuotes(mobno)+"'";
         dbhand.SendQuery(query);
    }
    /**
     * Like the login id update, this rewrites the password column on every row, using cnfrmpass
     * with quotes doubled.
     */
    public void update_password_into_lacal_db()
    {
         String query="update LoginDetails set password='"+escapeQuotes(cnfrmpass)+"'";
         dbhand.SendQuery(query);
    }
    
    /**
     * Doubles each single quote so the value cannot end the quoted literal it is placed in, e.g.
     * O'Neil becomes O''Neil. String.valueOf turns null into the text "null" instead of throwing,
     * so a null field is sent as that text.
     */
    private static String escapeQuotes(String value)
    {
         return String.valueOf(value).replace("'", "''");
    }
    
    /**
     * Loads saved credentials into mobno and cnfrmpass and copies them to tutil and log, returning
     * true only when both were found. File mode reads the config map. Database mode first checks
     * that the database file exists under the external storage directory, then reads the first row
     * of LoginDetails through dbhand.
     */
    public boolean get_login_detailsFromDB(){
        
        Cursor cs=null;
        
        String path=Environment.getExternalStorageDirectory()+"/TrueGuide/Databases/Login.db";
        
       System.out.println("<<>>this.log.fileOp==>"+log.fileOp+" path="+path);
       
        if(log.fileOp==true){
            
            String utmp=(String)log.configMap.get("U");
            String ptmp=(String)log.configMap.get("P");
            
            // An empty string counts as missing, so a half-saved pair never triggers auto-login.
            if(utmp == null || ptmp == null || ptmp.isEmpty() || utmp.isEmpty())
                 return false;
            
             mobno=utmp;
             cnfrmpass=ptmp;
             
             System.out.println("this.mobno="+mobno);
             
             // Copying into tutil lets the login variants that fall back to tutil find the
             // credentials, and log receives its own copy in MobileNumber and Password.
             tutil.SetMobileNumber(mobno);
             tutil.SetPassword(cnfrmpass);
             
             log.MobileNumber = mobno;
             log.Password = cnfrmpass;
            
       }
       else {
           
           File dbFile = new File(path);
        
          // When the file is absent the method returns before touching dbhand, so no database is
          // created by this check.
          if(dbFile.exists() == false)
            return false;
        
           String sql = "select * from LoginDetails";
       
    
        try 
         {
            
          // rawQuery throws SQLiteException when the table does not exist, which is handled just
          // below.
          cs = dbhand.GetLoginConnection().rawQuery(sql, null);  
          
         }
         catch (SQLiteException sqle) {
                   
                   // The table is missing: create it so later logins can be stored
                   String tblQuery = "CREATE TABLE LoginDetails(mobileno text,password text)";
                   dbhand.SendQuery(tblQuery);
                   
                   // Returns false even after creating the table, because a new table holds no
                   // credentials to load.
                   return false;
          }
        
        // Only the first row is read; any further rows are ignored.
        if(cs.moveToNext()==true){
             
             mobno=cs.getString(cs.getColumnIndex("mobileno"));
            
            cnfrmpass=cs.getString(cs.getColumnIndex("password"));
            
             System.out.println("Mobile No----->"+mobno);     
           
        }
        else {
            // Empty table: the cursor is closed and the database shut down before reporting that
            // no credentials exist.
            cs.close();
            dbhand.ShutDownDB();
            return false;
        }
          tutil.SetMobileNumber(mobno);
          tutil.SetPassword(cnfrmpass);      
          
          log.MobileNumber = mobno;
          log.Password = cnfrmpass;
                
          cs.close();
          
          
          // Marks that stored credentials were read; save_login_details checks this flag and does
          // not insert while it is non-zero.
          dbhand.emptyDB=1;
          dbhand.ShutDownDB();
        
       }
        
        return true;
        
    }
    /**
     * Auto-login means only that saved credentials were loaded; no server call is made here.
     */
    public boolean isAutoLogin() {
        
        return get_login_detailsFromDB();
    }
    
    public void setmobno(String mblno){
        
        mobno=mblno;
        
    }
    /**
     * Only stores the context string on log; unlike RestoreContextState it does not ask log to
     * restore anything.
     */
    public boolean setRestoreContextState(String contextStr) 
    {
        
        log.ContextRestoreTLV = contextStr;
        return true;
    }
    
    
    /**
     * Stores the string and returns the result of log.RestoreContext(15).
     */
    public boolean RestoreContextState(String contextStr) 
    { 
        log.ContextRestoreTLV = contextStr;
        return log.RestoreContext(15);
    }
  
    /**
     * The three values are set on log before setModule(25) runs, and its result is returned
     * unchanged.
     */
    public boolean SetttingModuleAndRole(String module,String role,String version)    
    {
        log.Module_ID = module;
        log.Role_id = role;
        log.version = version;
        return log.setModule(25);
    }
    
    public boolean getOTP() {
        return true;    
    }
    
    /**
     * Overwrites checkOtp and mobno with the values held in tutil, then sends them joined by '&';
     * e.g. OTP "1234" and number "98765" give "1234&98765" with length 10. skip_comp is set only
     * around the call and cleared afterwards. Returns true when log.error_code is 0.
     */
    public boolean resend_otp() throws IOException
    {
        boolean check=false;
        checkOtp =tutil.GetOTP();
        mobno=tutil.GetMobileNumber();
        
        String tlv=checkOtp+"&"+mobno;
        
          System.out.println("tlv--->"+tlv);
         
         log.skip_comp = true;
         log.performFulloperation(5, tlv.length(), tlv);
         log.skip_comp = false;
            
        
          if(log.error_code == 0)
                check=true;
          else
                check=false;
         
        return check;
    }
    
    /**
     * Sends no request; returns whatever log currently holds under this key from its last parsed
     * response.
     */
    public List get_all_institution_Ids()
    {
        
        return log.GetValuesFromTbl("pinsttbl.1_instid");
            
    }
    
    /**
     * Same as the id list but for the names column; the two lists come from the same stored
     * response.
     */
    public List get_all_institution_names()
    {
        
        return log.GetValuesFromTbl("pinsttbl.2_instname");
            
    }
    /**
     * Looks up the user id for mobno and cnfrmpass with status '0'. On success the first returned
     * value goes into userid and tutil. If the server reports success with no rows, get(0) throws
     * IndexOutOfBoundsException.
     */
    public boolean reg_get_usrid() throws IOException
    {
         // Entries are joined by '&': the entry ending '#?' names the column to return, and the
         // '_?#=' and '_?$#=' entries carry the match values. For example, mobno 98765 and
         // password ab'c give
         // ...1_mobno_?#='98765'&tusertbl.2_password_?$#='ab''c'&tusertbl.3_status_?$#='0'.
         String tlv ="tusertbl.1_usrid#?&tusertbl.1_mobno_?#='" + escapeQuotes(mobno) + "'&tusertbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'&tusertbl.3_status_?$#='0'";
        
          log.performFulloperation(8, tlv.length(), tlv);
          
          if(log.error_code==0)
          {System.out.println("Recv buff in login--->"+log.rcv_buff);
              userid=log.GetValuesFromTbl("tusertbl.1_usrid").get(0).toString();
              
              tutil.SetUserid(userid);
              return true;
          }
          else
              return false;
    }
   
    /**
     * Uses the parameters, not the fields, and returns nothing; callers read log.error_code or
     * getErrorCode to see the outcome.
     */
    public void reg_insert_teacher(String userid,String instid) throws IOException
    {
          String tlv ="tteachertbl.usrid#'"+userid+"'&tteachertbl.instid#'"+instid+"'&tteachertbl.level#'1'&tteachertbl.status#'0'"; 
          
            log.performFulloperation(30, tlv.length(), tlv);
    }
       
    /**
     * Sends otp and mobno, taking each from tutil when it is null or empty. On success it persists
     * the credentials through save_login_details, which stores whatever cnfrmpass holds at that
     * moment, so the password should be set first.
     */
    public boolean confirm_otp() throws IOException
    {
         boolean val=false;
         if(mobno==null || mobno.isEmpty())
             mobno=tutil.GetMobileNumber();
         
         if(otp == null || otp.isEmpty())
            otp=tutil.GetOTP();
          
        System.out.println("Enterred otp-->"+otp);
        String  tlv ="otptabel.1_usrid#?&otptabel.1_otp_?#='" + escapeQuotes(otp) + "'&otptabel.2_mobno_?$#='" + escapeQuotes(mobno) + "' ";
       
        System.out.println("performing tlv 6...");
        
           log.performFulloperation(6, tlv.length(), tlv);
           
           if( log.error_code==0 )
           {
                val=true;
                save_login_details();
           }
        
        return val;
    }
    
    /**
     * Looks up id and status for mobno alone, with no password. On success it fills userid and
     * status and copies both into tutil; any other error code returns false and leaves them as
     * they were.
     */
    public boolean check_number_already_registered_or_approved() throws IOException
    {
        boolean check = false;
        if(mobno==null || mobno.isEmpty())
            mobno=tutil.GetMobileNumber();
        String tlv ="tusertbl.1_usrid#?&tusertbl.2_status#?&tusertbl.1_mobno_?#='" + escapeQuotes(mobno) + "'";
          
          log.performFulloperation(3, tlv.length(), tlv);
          System.out.println("error_code="+log.error_code);
          if(log.error_code == 0) {
             
              userid=log.GetValuesFromTbl("tusertbl.1_usrid").get(0).toString();
              
              status=log.GetValuesFromTbl("tusertbl.2_status").get(0).toString();
              
              tutil.SetUserid(userid);
              tutil.SetStatus(status);
              
              check=true;
          }
          
          return check;
            
    }
    
    /**
     * Needs userid from an earlier lookup. skip_parsing is cleared first so that log parses the
     * response before the password column is read.
     */
    public boolean get_password() throws IOException
    {
          String tlv ="tusertbl.1_password#?&tusertbl.1_usrid_?#='"+userid+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("tusertbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
    /**
     * Fetches the OTP stored for userid and mobno and stores it in checkOtp and tutil; resend_otp
     * later reads it from tutil.
     */
    public boolean check_otp_generated() throws IOException
    {
        String tlv =  "otptabel.1_otp#?&otptabel.1_usrid_?#='"+userid+"'&otptabel.2_mobno_?$#='"+escapeQuotes(mobno)+"' ";
        log.performFulloperation(4, tlv.length(), tlv);
          if(log.error_code==0)
          {checkOtp=log.GetValuesFromTbl("otptabel.1_otp").get(0).toString();
                 tutil.SetOTP(checkOtp);
                 return true;
            
          }
          return false;
    }
    
    
    /**
     * Plain-user login. It returns false at once if an earlier IOException left error_code at 101,
     * and it fills mobno and cnfrmpass from tutil when they are missing. Success needs both
     * error_code 0 and a true return from performFulloperation. Unlike the other login variants it
     * neither saves the login nor calls DeleteLoginDB on failure.
     */
    public boolean handleLogin_select_user_id() {
        
		boolean check = false;
                
                boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
                if(mobno==null || mobno.isEmpty())
                    mobno=tutil.GetMobileNumber();
                if(cnfrmpass==null || cnfrmpass.isEmpty())
                    cnfrmpass=tutil.GetPassword();
                
		String tlv ="tusertbl.1_usrid#?&tusertbl.2_status#?&tusertbl.1_mobno_?#='" + escapeQuotes(mobno) + "'&tusertbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
                
                try {
                    // An IOException sets error_code to 101, which makes every later handleLogin
                    // variant return false without a server call while that value stays.
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
                if((log.error_code == 0) && (ret)) {
                  
		    userid=log.GetValuesFromTbl("tusertbl.1_usrid").get(0).toString();
		    
                    // log.userid is set before the status check, so collect_startup_info runs with
                    // the id in place.
                    log.userid = userid;
                    
		    status=log.GetValuesFromTbl("tusertbl.2_status").get(0).toString();
                    
		    tutil.SetUserid(userid);
		    tutil.SetStatus(status);
                    
		    // Only status 1 collects startup info, e.g. "1" calls collect_startup_info and "0"
		    // skips it; a non-numeric status throws here, after userid and tutil are already
		    // updated.
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
		    
		    check=true;
                    
                    // Written after collect_startup_info, so getErrorCode reports 0 on success
                    // whatever that call left behind.
                    log.error_code =0;
                    
		}
		else {
                    
                    // A non-IOException failure is only printed here; error_code keeps the
                    // server's value for getErrorCode.
                    if(log.error_code != 101) {
                        System.out.println("Error saved==="+log.error_code);
                    }
		}
                
		return check;
    }
    
     /**
      * Leader login. mobno and cnfrmpass are used as they are, with no tutil fallback, so the
      * caller must set them. On success it fills the leader fields and saves the login. On a
      * server-side failure it calls dbhand.DeleteLoginDB, so dbhand must be initialised even in
      * file mode.
      */
     public boolean handleLogin_select_user_id_leader() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		// The ten '#?' columns are read back below one by one, each by its exact key; a renamed
		// key here must change in the matching GetValuesFromTbl call.
		String tlv ="tleadertbl.1_leaderid#?&tleadertbl.2_leadername#?&tleadertbl.3_status#?&tleadertbl.4_candid#?&tleadertbl.5_candidatename#?&tleadertbl.6_elebatchid#?&tleadertbl.7_batchname#?&tleadertbl.8_srvpvg#?&tleadertbl.9_camppvg#?&tleadertbl.9a_pollpvg#?&tleadertbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&tleadertbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    leader_id=log.GetValuesFromTbl("tleadertbl.1_leaderid").get(0).toString();
                    
                    log.userid = leader_id;
                    
		    leader_name=log.GetValuesFromTbl("tleadertbl.2_leadername").get(0).toString();
                    
                    status = log.GetValuesFromTbl("tleadertbl.3_status").get(0).toString();
                    candidate_id = log.GetValuesFromTbl("tleadertbl.4_candid").get(0).toString();
                    candidate_name = log.GetValuesFromTbl("tleadertbl.5_candidatename").get(0).toString();
                    elebatch_id = log.GetValuesFromTbl("tleadertbl.6_elebatchid").get(0).toString();
                    batch_name = log.GetValuesFromTbl("tleadertbl.7_batchname").get(0).toString();
                    survey_pvg = log.GetValuesFromTbl("tleadertbl.8_srvpvg").get(0).toString();
                    campaign_pvg = log.GetValuesFromTbl("tleadertbl.9_camppvg").get(0).toString();
                    polling_pvg = log.GetValuesFromTbl("tleadertbl.9a_pollpvg").get(0).toString();
                    
                    // Saved before startup info is collected, so a NumberFormatException on status
                    // still leaves the credentials stored.
                    save_login_details();
                    
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            // Runs for any failure except 101; a transport error keeps the local
                            // login intact.
                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
     
     /**
      * Keyed by leader_id, which only handleLogin_select_user_id_leader fills; before that login
      * the query compares against an empty string.
      */
     public boolean get_password_leader() throws IOException
    {
          String tlv ="tleadertbl.1_password#?&tleadertbl.1_leaderid_?#='"+leader_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("tleadertbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
     
     /**
      * Data-collector login matched by login id and password. It fills user_id, sid, name and
      * status, saves the login, and deletes the local login database on a server-side failure.
      */
     public boolean handleLogin_select_user_id_SugarFactory_app() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="datacollectortbl.1_did#?&datacollectortbl.2_name#?&datacollectortbl.3_sid#?&datacollectortbl.4_contact#?&datacollectortbl.5_status#?&datacollectortbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&datacollectortbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    // log.userid takes the collector id, not sid.
                    user_id=log.GetValuesFromTbl("datacollectortbl.1_did").get(0).toString();
                    
                    log.userid = user_id;

                    sid = log.GetValuesFromTbl("datacollectortbl.3_sid").get(0).toString();
                    name = log.GetValuesFromTbl("datacollectortbl.2_name").get(0).toString();
                    status = log.GetValuesFromTbl("datacollectortbl.5_status").get(0).toString();
                    
                    save_login_details();
                    
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
     
     /**
      * Looks up the password by sid alone, so it depends on a prior SugarFactory login having set
      * sid.
      */
     public boolean get_password_SugarFactory_app() throws IOException
    {
          String tlv ="datacollectortbl.1_password#?&datacollectortbl.1_sid_?#='"+sid+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("datacollectortbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
     
      /**
       * Same as the SugarFactory app login plus a level '2' condition, so only collectors at that
       * level match; the fields filled are the same.
       */
      public boolean handleLogin_select_user_id_SugarFactory_mgmt_app() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="datacollectortbl.1_did#?&datacollectortbl.2_name#?&datacollectortbl.3_sid#?&datacollectortbl.4_contact#?&datacollectortbl.5_status#?&datacollectortbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&datacollectortbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'&datacollectortbl.3_level_?$#='2'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    user_id=log.GetValuesFromTbl("datacollectortbl.1_did").get(0).toString();
                    
                    log.userid = user_id;

                    sid = log.GetValuesFromTbl("datacollectortbl.3_sid").get(0).toString();
                    name = log.GetValuesFromTbl("datacollectortbl.2_name").get(0).toString();
                    status = log.GetValuesFromTbl("datacollectortbl.5_status").get(0).toString();
                    
                    save_login_details();
                    
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
                    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
     
     public boolean get_password_SugarFactory_mgmt_app() throws IOException
    {
          // Narrows the password lookup by both sid and user_id from the management login.
          String tlv ="datacollectortbl.1_password#?&datacollectortbl.1_sid_?#='"+sid+"'&datacollectortbl.2_did_?$#='"+user_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("datacollectortbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
      
     /**
      * Smart-city login with a prv '0' condition; it keeps its own status in status_sc, which
      * decides startup collection, and leaves the shared status field alone.
      */
     public boolean handleLogin_select_user_id_smartcity() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="tscusertbl.1_scusrid#?&tscusertbl.2_name#?&tscusertbl.3_contactno#?&tscusertbl.4_status#?&tscusertbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&tscusertbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'&tscusertbl.3_prv_?$#='0'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    scuser_id=log.GetValuesFromTbl("tscusertbl.1_scusrid").get(0).toString();
                    
                    log.userid = scuser_id;

                    user_name = log.GetValuesFromTbl("tscusertbl.2_name").get(0).toString();
                    contact_no = log.GetValuesFromTbl("tscusertbl.3_contactno").get(0).toString();
                    status_sc = log.GetValuesFromTbl("tscusertbl.4_status").get(0).toString();
                    save_login_details();
                    
		    if(Integer.parseInt(status_sc) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
     
     /**
      * Keyed by scuser_id, which only the smart-city login fills.
      */
     public boolean get_password_smartcity() throws IOException
    {
          String tlv ="tscusertbl.1_password#?&tscusertbl.1_scusrid_?#='"+scuser_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("tscusertbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
      
      /**
       * Resource login; fills res_id and the shared admin_id, type, status, batch_id, batch_name
       * and verticle fields, so a later monitor or administrator login overwrites some of them.
       */
      public boolean handleLogin_select_user_id_resource() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="trestbl.1_resid#?&trestbl.2_adminid#?&trestbl.3_type#?&trestbl.4_status#?&trestbl.5_batchid#?&trestbl.6_batchname#?&trestbl.7_verticle#?&trestbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&trestbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    res_id=log.GetValuesFromTbl("trestbl.1_resid").get(0).toString();
                    
                    log.userid = res_id;
                    
                    admin_id = log.GetValuesFromTbl("trestbl.2_adminid").get(0).toString();
                    type = log.GetValuesFromTbl("trestbl.3_type").get(0).toString();
                    status = log.GetValuesFromTbl("trestbl.4_status").get(0).toString();
                    batch_id = log.GetValuesFromTbl("trestbl.5_batchid").get(0).toString();
                    batch_name = log.GetValuesFromTbl("trestbl.6_batchname").get(0).toString();
                    verticle = log.GetValuesFromTbl("trestbl.7_verticle").get(0).toString();
                    
                    
                    save_login_details();
                    
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
      
      /**
       * Keyed by res_id from the resource login.
       */
      public boolean get_password_resource() throws IOException
    {
          String tlv ="trestbl.1_password#?&trestbl.1_resid_?#='"+res_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("trestbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
      
      
      
      
      /**
       * Monitor login; it requests the same seven columns as the resource variant from tmonitortbl
       * and writes the same shared fields, with monitor_id as the id given to log.
       */
      public boolean handleLogin_select_user_id_monitor() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="tmonitortbl.1_monitorid#?&tmonitortbl.2_adminid#?&tmonitortbl.3_type#?&tmonitortbl.4_status#?&tmonitortbl.5_batchid#?&tmonitortbl.6_batchname#?&tmonitortbl.7_verticle#?&tmonitortbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&tmonitortbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    monitor_id=log.GetValuesFromTbl("tmonitortbl.1_monitorid").get(0).toString();
                    
                    log.userid = monitor_id;
                    
                    admin_id = log.GetValuesFromTbl("tmonitortbl.2_adminid").get(0).toString();
                    type = log.GetValuesFromTbl("tmonitortbl.3_type").get(0).toString();
                    status = log.GetValuesFromTbl("tmonitortbl.4_status").get(0).toString();
                    batch_id = log.GetValuesFromTbl("tmonitortbl.5_batchid").get(0).toString();
                    batch_name = log.GetValuesFromTbl("tmonitortbl.6_batchname").get(0).toString();
                    verticle = log.GetValuesFromTbl("tmonitortbl.7_verticle").get(0).toString();
                    
                    save_login_details();
                    
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
      
      /**
       * Keyed by monitor_id from the monitor login.
       */
      public boolean get_password_monitor() throws IOException
    {
          String tlv ="tmonitortbl.1_password#?&tmonitortbl.1_monitorid_?#='"+monitor_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("tmonitortbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
      
     /**
      * Registers a new user with status '0', filling mobno and cnfrmpass from tutil when missing.
      * An empty contactno becomes "NA" before sending. contactno must not be null, since isEmpty
      * is called on it directly. Returns whether log.error_code is 0.
      */
     public boolean reg_insert_user_details() throws IOException
     {
           if(mobno==null || mobno.isEmpty())
             mobno=tutil.GetMobileNumber();
         if(cnfrmpass ==null || cnfrmpass.isEmpty())
             cnfrmpass = tutil.GetPassword();
         
          System.out.println("mbl="+mobno);
          if(contactno.isEmpty())
              contactno="NA";
        String tlv="tusertbl.mobno#'"+escapeQuotes(mobno)+"'&tusertbl.password#'"+escapeQuotes(cnfrmpass)+"'&tusertbl.phint#'"+escapeQuotes(phint)+"'&tusertbl.status#'0'&tusertbl.contactno#'"+escapeQuotes(contactno)+"'"; 
          
          log.performFulloperation(7, tlv.length(), tlv);
          return log.error_code == 0;
     }
     
     /**
      * Stores the OTP in tutil only; confirm_otp and resend_otp read it from there when otp is
      * empty or when resending.
      */
     public void SetUtilityOpt(String otp)
     {
        tutil.SetOTP(otp);
     }
      
     /**
      * Sends userid and mobno in an insert-style request (values after '#', no '#?' columns) and
      * returns true when error_code is 0; nothing is read back.
      */
     public boolean set_otpfun() throws IOException
    {
         boolean check=false;

         String tlv="otptabel.usrid#'"+userid+"'&otptabel.mobno#'"+escapeQuotes(mobno)+"'"; 

          log.performFulloperation(9, tlv.length(), tlv);
          if(log.error_code==0)
              check=true;
            
         return check; 
    }

      /**
       * Sends the given OTP with mobno and returns nothing, so the caller reads log.error_code to
       * learn the outcome; the otp field is not changed.
       */
      public void handleLogin_confirm_otp(String otp) throws IOException
    {
         String tlv ="otptabel.1_usrid#?&otptabel.1_otp_?#='" + escapeQuotes(otp) + "'&otptabel.2_mobno_?$#='" + escapeQuotes(mobno) + "'";
           
            log.performFulloperation(43, tlv.length(), tlv);
    }
     
     /**
      * Needs all four ids from the selection chain, otherwise it returns false without a call. On
      * success both city lists are replaced from the same response. An IOException is logged and
      * returns false without setting error_code to 101.
      */
     public boolean get_all_cities() {
       
        boolean check=false;
        
        if(cur_country_id.isEmpty() || cur_state_id.isEmpty() || cur_district_id.isEmpty() || cur_taluk_id.isEmpty())
               return false;
        
        String tlv = "pcitytbl.1_cityid#?&pcitytbl.2_cityname#?&pcitytbl.1_countryid_?#='"+cur_country_id+"'&pcitytbl.2_stateid_?$#='"+cur_state_id+"'&pcitytbl.3_distid_?$#='"+cur_district_id+"'&pcitytbl.4_talukid_?$#='"+cur_taluk_id+"'&__o__cityname";  
                
        try {
           
            log.performFulloperation(8,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                
                all_cities = log.GetValuesFromTbl("pcitytbl.2_cityname");
                
                all_city_ids = log.GetValuesFromTbl("pcitytbl.1_cityid");
                
         }
           else
         {
             check=false;
         }
         return check;
    }
    
    
    /**
     * Needs country and state ids; fills the district id and name lists on success.
     */
    public boolean get_all_districsts() {
       
        boolean check=false;
        
        if(cur_country_id.isEmpty() || cur_state_id.isEmpty())
               return false;
        
        String tlv = "pdisttbl.1_distid#?&pdisttbl.2_distname#?&pdisttbl.1_countryid_?#='"+cur_country_id+"'&pdisttbl.2_stateid_?$#='"+cur_state_id+"'&__o__distname";          
        try {
           
            log.performFulloperation(8,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                
                all_districst_ids = log.GetValuesFromTbl("pdisttbl.1_distid");
                all_districsts = log.GetValuesFromTbl("pdisttbl.2_distname");
                
         }
           else
            {
                check=false;
            }
         return check;
    }
    
     /**
      * Needs country, state and district ids; fills the taluk id and name lists on success.
      */
     public boolean get_all_talukas() {
       
        boolean check=false;
        
        if(cur_country_id.isEmpty() || cur_state_id.isEmpty() || cur_district_id.isEmpty())
               return false;
        
            String tlv = "ptaluktbl.1_talukid#?&ptaluktbl.2_talukname#?&ptaluktbl.1_countryid_?#='"+cur_country_id+"'&ptaluktbl.2_stateid_?$#='"+cur_state_id+"'&ptaluktbl.3_distid_?$#='"+cur_district_id+"'&__o__talukname";  

        try {
           
            log.performFulloperation(8,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                 
                all_taluk_ids = log.GetValuesFromTbl("ptaluktbl.1_talukid");
                all_taluks = log.GetValuesFromTbl("ptaluktbl.2_talukname");
                
         }
           else
         {
             check=false;
         }
         return check;
    }
    
     /**
      * Needs only the country id; fills the state id and name lists on success.
      */
     public boolean get_all_states() {
       
        boolean check=false;
        
        if(cur_country_id.isEmpty())
               return false;
        
        String tlv = "pstatetbl.1_stateid#?&pstatetbl.2_statename#?&pstatetbl.1_countryid_?#='"+cur_country_id+"'&__o__statename";  
           
        try {
           
            log.performFulloperation(8,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                
                all_state_ids = log.GetValuesFromTbl("pstatetbl.1_stateid");
                all_states = log.GetValuesFromTbl("pstatetbl.2_statename");
                
         }
           else
         {
             check=false;
         }
         return check;
    }
    
      /**
       * First step of the chain with no precondition; fills the country lists that callers use to
       * set cur_country_id.
       */
      public boolean get_all_countries() {
       
        boolean check=false;
        
        String tlv = "pcountrytbl.1_countryid#?&pcountrytbl.2_countryname#?&__o__countryname";           
        
        try {
           
            log.performFulloperation(8,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                
                all_countries = log.GetValuesFromTbl("pcountrytbl.2_countryname");
                all_country_ids = log.GetValuesFromTbl("pcountrytbl.1_countryid");
                
                System.out.println("all_countries="+all_countries+" all_country_ids="+all_country_ids);
                
         }
           else
         {
             check=false;
         }
         return check;
    }
     
     /**
      * Fills the shared all_type_desc and all_types lists, replacing any hotel types loaded
      * earlier.
      */
     public boolean get_all_institution_types() {
       
        boolean check=false;
        
        String tlv = "pinsttypetbl.1_description#?&pinsttypetbl.2_type#?";           
        
        try {
           
            log.performFulloperation(8,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                
                all_type_desc = log.GetValuesFromTbl("pinsttypetbl.1_description");
                all_types = log.GetValuesFromTbl("pinsttypetbl.2_type");
                
         }
           else
         {
             check=false;
         }
         return check;
    }
      /**
       * Fills the same two lists as the institution type lookup, so whichever ran last decides
       * their contents.
       */
      public boolean get_all_hotel_types() {
       
        boolean check=false;
        
        String tlv = "photeltypetbl.1_description#?&photeltypetbl.2_type#?";           
        
        try {
           
            log.performFulloperation(8,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                
                all_type_desc = log.GetValuesFromTbl("photeltypetbl.1_description");
                all_types = log.GetValuesFromTbl("photeltypetbl.2_type");
                
         }
           else
         {
             check=false;
         }
         return check;
    }
      
       
     /**
      * Loads the profile of userid into the static profile fields and overwrites the country,
      * state, district and city ids. Later place lookups therefore filter by the profile's
      * location, while get_all_cities still uses the earlier cur_taluk_id.
      */
     public boolean check_user_profile_details() {
       
        boolean check=false;
        
       
        String tlv = "tusertbl.1_usrname#?&tusertbl.2_dob#?&tusertbl.3_countryid#?&tusertbl.4_stateid#?&tusertbl.5_distid#?&tusertbl.6_cityid#?&tusertbl.7_area#?&tusertbl.8_street#?&tusertbl.9_landmark#?&tusertbl.1_usrid_?#='"+userid+"'";           
        
        try {
           
            // Uses operation 556, unlike the other lookups in this class, which use 3, 4, 8 or 10.
            log.performFulloperation(556,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;
                
                username =log.GetValuesFromTbl("tusertbl.1_usrname").get(0).toString();
                dob =log.GetValuesFromTbl("tusertbl.2_dob").get(0).toString();
                cur_country_id = log.GetValuesFromTbl("tusertbl.3_countryid").get(0).toString();
                cur_state_id = log.GetValuesFromTbl("tusertbl.4_stateid").get(0).toString();
                cur_district_id = log.GetValuesFromTbl("tusertbl.5_distid").get(0).toString();
                cur_city_id = log.GetValuesFromTbl("tusertbl.6_cityid").get(0).toString();
                area = log.GetValuesFromTbl("tusertbl.7_area").get(0).toString();
                street = log.GetValuesFromTbl("tusertbl.8_street").get(0).toString();
                landmark = log.GetValuesFromTbl("tusertbl.9_landmark").get(0).toString();
         }
           else
         {
             check=false;
         }
         return check;
    }
      
      /**
       * Sends the current static profile values for userid with operation 555 and returns only
       * whether error_code is 0; nothing is read back.
       */
      public boolean update_user_profile_details() {
       
        boolean check=false;
        
        String tlv = "tusertbl.usrname#='"+escapeQuotes(username)+"'&tusertbl.dob#='"+escapeQuotes(dob)+"'&tusertbl.3_countryid#='"+cur_country_id+"'&tusertbl.4_stateid#='"+cur_state_id+"'&tusertbl.5_distid#='"+cur_district_id+"'&tusertbl.6_cityid#='"+cur_city_id+"'&tusertbl.7_area#='"+escapeQuotes(area)+"'&tusertbl.8_street#='"+escapeQuotes(street)+"'&tusertbl.9_landmark#='"+escapeQuotes(landmark)+"'&tusertbl.1_usrid_?#='"+userid+"'";           
        
        try {
           
            log.performFulloperation(555,tlv.length(),tlv);
            
        } catch (IOException ex) {
              
            Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
                        
         if(log.error_code == 0) {
              
                check = true;    
         }
           else
         {
             check=false;
         }
         return check;
    }


    /**
     * Candidate login. It fills candidate_userid, candidate_type, status, ele_batchid,
     * ele_batchname and candidate_name, saves the login, and deletes the local login database on a
     * server-side failure.
     */
    public boolean handleLogin_select_user_id_Candidate() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="tcandidatetbl.1_candid#?&tcandidatetbl.2_type#?&tcandidatetbl.3_status#?&tcandidatetbl.4_elebatchid#?&tcandidatetbl.5_batchname#?&tcandidatetbl.6_candidatename#?&tcandidatetbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&tcandidatetbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    candidate_userid=log.GetValuesFromTbl("tcandidatetbl.1_candid").get(0).toString();
                    
                    log.userid = candidate_userid;
                    
                    candidate_type = log.GetValuesFromTbl("tcandidatetbl.2_type").get(0).toString();
                    status = log.GetValuesFromTbl("tcandidatetbl.3_status").get(0).toString();
                    ele_batchid = log.GetValuesFromTbl("tcandidatetbl.4_elebatchid").get(0).toString();
                    ele_batchname = log.GetValuesFromTbl("tcandidatetbl.5_batchname").get(0).toString();
                    candidate_name = log.GetValuesFromTbl("tcandidatetbl.6_candidatename").get(0).toString();
                    
                    save_login_details();
                    
		    tutil.SetUserid(candidate_userid);
		    tutil.SetStatus(status);
                    tutil.SetStatus(candidate_type);
                    
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
    }
    
     /**
      * Administrator login. admin_status, not the shared status field, decides startup collection,
      * and the admin fields are filled from the response.
      */
     public boolean handleLogin_select_user_id_Administrator() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="tadmintbl.1_adminid#?&tadmintbl.2_adminname#?&tadmintbl.3_status#?&tadmintbl.4_verticle#?&tadmintbl.5_batchname#?&tadmintbl.6_batchid#?&tadmintbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&tadmintbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    admin_id=log.GetValuesFromTbl("tadmintbl.1_adminid").get(0).toString();
                    
                    log.userid = admin_id;
                    
                    admin_name = log.GetValuesFromTbl("tadmintbl.2_adminname").get(0).toString();
                    admin_status = log.GetValuesFromTbl("tadmintbl.3_status").get(0).toString();
                    verticle = log.GetValuesFromTbl("tadmintbl.4_verticle").get(0).toString();
                    admin_batchname = log.GetValuesFromTbl("tadmintbl.5_batchname").get(0).toString();
                    admin_batchid = log.GetValuesFromTbl("tadmintbl.6_batchid").get(0).toString();
                    
                    save_login_details();
                    
		    tutil.SetUserid(admin_id);
		    tutil.SetStatus(admin_status);
                    tutil.SetStatus(verticle);
                    
		    if(Integer.parseInt(admin_status) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
      /**
       * Keyed by candidate_userid from the candidate login.
       */
      public boolean get_password_candidate() throws IOException
    {
          String tlv ="tcandidatetbl.1_password#?&tcandidatetbl.1_candid_?#='"+candidate_userid+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("tcandidatetbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
      
       /**
        * Keyed by admin_id, which the resource and monitor logins also write, so it uses the id
        * from whichever of these logins ran last.
        */
       public boolean get_password_administrator() throws IOException
    {
          String tlv ="tadmintbl.1_password#?&tadmintbl.1_adminid_?#='"+admin_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("tadmintbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }

 
      /**
       * Delegates to log, so it reflects the most recent call through the shared library object,
       * including the 101 set by this class on an IOException.
       */
      public int getErrorCode()
     {
         return log.getErrorCode();
     }
      
     
      /**
       * Subleader login; it fills the candidate, batch, privilege and subleader fields and saves
       * the login. On a server-side failure it deletes the local login database.
       */
      public boolean handleLogin_select_user_id_subleader() {
        
		boolean check = false;
                
		boolean ret = false;
                
                if(log.error_code ==101) 
                    return false;
                
		String tlv ="tsubleadertbl.1_status#?&tsubleadertbl.2_candid#?&tsubleadertbl.3_candidatename#?&tsubleadertbl.4_elebatchid#?&tsubleadertbl.5_batchname#?&tsubleadertbl.6_srvpvg#?&tsubleadertbl.7_camppvg#?&tsubleadertbl.8_pollpvg#?&tsubleadertbl.9_subleaderid#?&tsubleadertbl.9a_subleadername#?&tsubleadertbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&tsubleadertbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    status = log.GetValuesFromTbl("tsubleadertbl.1_status").get(0).toString();
                    candidate_id = log.GetValuesFromTbl("tsubleadertbl.2_candid").get(0).toString();
                    candidate_name = log.GetValuesFromTbl("tsubleadertbl.3_candidatename").get(0).toString();
                    elebatch_id = log.GetValuesFromTbl("tsubleadertbl.4_elebatchid").get(0).toString();
                    batch_name = log.GetValuesFromTbl("tsubleadertbl.5_batchname").get(0).toString();
                    survey_pvg = log.GetValuesFromTbl("tsubleadertbl.6_srvpvg").get(0).toString();
                    campaign_pvg = log.GetValuesFromTbl("tsubleadertbl.7_camppvg").get(0).toString();
                    polling_pvg = log.GetValuesFromTbl("tsubleadertbl.8_pollpvg").get(0).toString();
                    subleader_id = log.GetValuesFromTbl("tsubleadertbl.9_subleaderid").get(0).toString();
                    subleader_name = log.GetValuesFromTbl("tsubleadertbl.9a_subleadername").get(0).toString();
                    
                    save_login_details();
                    
		    if(Integer.parseInt(status) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }
      
      /**
       * Keyed by subleader_id, which only the subleader login fills.
       */
      public boolean get_password_subleader() throws IOException
    {
          String tlv ="tsubleadertbl.1_password#?&tsubleadertbl.1_subleaderid_?#='"+subleader_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("tsubleadertbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }
      
       /**
        * Trading login; it keeps its status in status_tr, shares user_name and contact_no with the
        * smart-city variant, and gives truser_id to log as the user id.
        */
       public boolean handleLogin_select_user_id_trading() {
        
		boolean check = false;
                
		boolean ret = false;
                System.out.println("--------------------");
                if(log.error_code ==101) 
                    return false;
                System.out.println("+++++++++++++");
		String tlv ="trusertbl.1_trusrid#?&trusertbl.2_name#?&trusertbl.3_contactno#?&trusertbl.4_status#?&trusertbl.1_loginid_?#='" + escapeQuotes(mobno) + "'&trusertbl.2_password_?$#='" + escapeQuotes(cnfrmpass) + "'";
		try {
                    ret = log.performFulloperation(10, tlv.length(), tlv);
                } catch (IOException ex) {
                    Logger.getLogger(SelmeVio.class.getName()).log(Level.SEVERE, null, ex);
                 
                    log.error_code = 101;
                    
                    return false;
                }
                
                System.out.println("Eoor code----------"+log.error_code);
                
		if((log.error_code == 0) && (ret)) {
                  
                    truser_id=log.GetValuesFromTbl("trusertbl.1_trusrid").get(0).toString();
                    
                    log.userid = truser_id;
                    
                    user_name = log.GetValuesFromTbl("trusertbl.2_name").get(0).toString();
                    contact_no = log.GetValuesFromTbl("trusertbl.3_contactno").get(0).toString();
                    status_tr = log.GetValuesFromTbl("trusertbl.4_status").get(0).toString();
                    
                    save_login_details();
                    
		    if(Integer.parseInt(status_tr) == 1)
                        log.collect_startup_info();
		    
		     check=true;
                    
                    log.error_code =0;
                    
		}
		else {
                     if(log.error_code != 101) {
	  
                            System.out.println("Error saved==="+log.error_code);

                            dbhand.DeleteLoginDB();
                     }
		}
                
		return check;
     }

      
      /**
       * Keyed by truser_id from the trading login.
       */
      public boolean get_password_trading() throws IOException
    {
          String tlv ="trusertbl.1_password#?&trusertbl.1_trusrid_?#='"+truser_id+"'";
           log.skip_parsing=false;
           log.performFulloperation(4,tlv.length(),tlv);   
           if(log.error_code==0)
           {
               rcv_passwd=log.GetValuesFromTbl("trusertbl.1_password").get(0).toString();
               System.out.println("receive password in login lib");
              return true;
              
           }
           return false;
    }

      
      
}
