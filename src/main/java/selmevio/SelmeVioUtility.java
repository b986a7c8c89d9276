/*
 * Holds one user's values as plain strings (name, mobile number, user and institution ids, OTP,
 * status, password, module and role ids), each written and read through a paired setter and getter
 * with no checks. The library and SelmeVio references are static, so all instances share them, and
 * a constructor that takes them replaces them for every instance.
 */
package selmevio;

import trueguidelibrary.TrueGuideLibrary;

public class SelmeVioUtility {

    public String Username,MobileNumber,Userid,instid,OTP,status,Confirm_pass,moduleid,roleid;
    /**
     * Stays null until a constructor taking a library runs.
     */
    public static TrueGuideLibrary log = null;
    public static SelmeVio login = null;

    /**
     * Leaves the shared login reference as it was.
     */
    public SelmeVioUtility(TrueGuideLibrary l) {
        log = l;
    }

    public SelmeVioUtility(TrueGuideLibrary l, SelmeVio lgn) {
        log = l;
        login = lgn;
    }

    /**
     * Changes neither shared reference.
     */
    public SelmeVioUtility() {
    }

    public void SetUsername(String Uname) {
        this.Username = Uname;
    }

    public void SetStatus(String status) {
        this.status = status;
    }

    /**
     * Stored in Confirm_pass, which GetPassword returns.
     */
    public void SetPassword(String pass) {
        this.Confirm_pass = pass;
    }

    public void SetMobileNumber(String Mbl) {
        this.MobileNumber = Mbl;
    }

    public String GetUsername() {
        return this.Username;
    }
    
    public void SetModuleID(String id){
        this.moduleid = id;    
    }
    
    public String GetModuleID(){
        return this.moduleid;
    }
    
     public void SetRoleID(String id){
        this.roleid = id;
    }
     
     public String GetRoleID(){
         return this.roleid;
     }

    public String GetStatus() {
        return this.status;
    }

    public String GetMobileNumber() {
        return this.MobileNumber;
    }
    
    public String GetPassword(){
        return this.Confirm_pass;
    }
    
    public void SetUserid(String user){
        this.Userid =user;
    }
    
    public String GetUserID(){
        return this.Userid;
    }
    
    public void SetInstiId(String inst){
        this.instid =inst;
    }
    
    public String GetInstiId(){
        return this.instid;
    }
    
    public void SetOTP(String otp){
       this.OTP= otp;
    }
    
    public String GetOTP(){
        return this.OTP;
    }

}
