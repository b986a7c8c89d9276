/*
 * Exercises SelmeVio's sign-up, OTP, login, role-login, auto-login, place lookup, profile and
 * context calls. Each test builds instances with selme, seeds server rows through send, then
 * checks SelmeVio's public fields, static lists and error codes. library is reassigned on each
 * selme call, so direct queries and connect_status changes act on the newest instance's library.
 */
package selmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trueguidelibrary.TrueGuideLibrary;

/** SelmeVio's jobs against the stand-in server; the server is shared, so each test uses its own numbers. */
@RunWith(RobolectricTestRunner.class)
public class SelmeVioTest {

    TrueGuideLibrary library;

    /**
     * send works only because this setup leaves the library connected: performFulloperation throws
     * unless connect_status is 1.
     */
    SelmeVio selme(TrueGuideLibrary lib) {
        library = lib;
        SelmeVio selme = new SelmeVio(lib);
        selme.InitDbHandler(RuntimeEnvironment.getApplication());
        return selme;
    }

    SelmeVio selme() {
        return selme(new TrueGuideLibrary());
    }

    /**
     * Opcode 30 with only tbl.col#'v' parts appends one row. For example,
     * pinsttypetbl.description#'School'&pinsttypetbl.type#'1' adds {description=School, type=1},
     * and an unreadable part fails the assertion.
     */
    void send(String tlv) throws Exception {
        assertTrue(library.performFulloperation(30, tlv.length(), tlv));
    }

    /** Registers a number through SelmeVio's sign-up calls and returns its usrid. */
    String register(SelmeVio selme, String mobno, String password) throws Exception {
        selme.tutil.SetMobileNumber(mobno);
        selme.tutil.SetPassword(password);
        // reg_insert_user_details must come first, and reg_get_usrid is then expected to fill
        // userid for the number just set.
        selme.reg_insert_user_details();
        assertTrue(selme.reg_get_usrid());
        return selme.userid;
    }

    @Test
    public void signUpAndOtp() throws Exception {
        SelmeVio selme = selme();
        selme.tutil.SetMobileNumber("7000000001");
        assertFalse(selme.check_number_already_registered_or_approved());

        String userid = register(selme, "7000000001", "pw1");
        assertFalse(userid.isEmpty());
        assertTrue(selme.set_otpfun());
        assertTrue(selme.check_otp_generated());
        assertTrue(selme.checkOtp.matches("\\d{6}"));
        assertTrue(selme.resend_otp());

        // A separate instance confirms the OTP from only the number and the code given through
        // SetUtilityOpt, so confirmation does not rest on the generating instance's fields.
        SelmeVio typed = selme();
        typed.tutil.SetMobileNumber("7000000001");
        typed.SetUtilityOpt(selme.checkOtp);
        assertTrue(typed.confirm_otp());

        // A wrong otp fails, while with otp null confirmation is expected to pass and leave the
        // number registered with the same userid and status "0".
        selme.otp = "wrong";
        assertFalse(selme.confirm_otp());
        selme.otp = null;
        assertTrue(selme.confirm_otp());
        assertTrue(selme.check_number_already_registered_or_approved());
        assertEquals(userid, selme.userid);
        assertEquals("0", selme.status);

        selme.reg_insert_teacher(userid, "inst-7");
        // The answer is stored under the text before '#', tteachertbl.1_instid, which is the key
        // GetValuesFromTbl reads. If no row matched, that key is absent and the list comes back
        // empty.
        library.performFulloperation(4, 0, "tteachertbl.1_instid#?&tteachertbl.1_usrid_?#='" + userid + "'");
        assertEquals(List.of("inst-7"), library.GetValuesFromTbl("tteachertbl.1_instid"));
    }

    @Test
    public void userLogin() throws Exception {
        SelmeVio selme = selme();
        // The quote in the password must survive quoting on the way in and come back unchanged
        // from get_password.
        String userid = register(selme, "7000000002", "pw2's");

        selme.userid = "";
        assertTrue(selme.handleLogin_select_user_id());
        assertEquals(userid, selme.userid);
        assertTrue(selme.get_password());
        assertEquals("pw2's", selme.rcv_passwd);

        // A wrong cnfrmpass matches no row, and for that the server sets NOT_FOUND.
        selme.cnfrmpass = "other";
        assertFalse(selme.handleLogin_select_user_id());
        assertEquals(TrueGuideLibrary.NOT_FOUND, selme.getErrorCode());

        send("pinsttbl.instid#'I2'&pinsttbl.instname#'School two'");
        // This is an update: status#='1' is set on the row picked by 1_usrid_?#=. With status '1'
        // the login is expected to load institutions, including the I2 row just added.
        library.performFulloperation(555, 0, "tusertbl.status#='1'&tusertbl.1_usrid_?#='" + userid + "'");
        selme.cnfrmpass = "pw2's";
        assertTrue(selme.handleLogin_select_user_id());
        assertTrue(selme.get_all_institution_Ids().contains("I2"));
        assertTrue(selme.get_all_institution_names().contains("School two"));

        // The library sets 101 only in send, which RestoreContext and setModule call, when
        // connect_status is not 1. performFulloperation throws instead and leaves error_code
        // unchanged.
        library.connect_status = 0;
        assertFalse(selme.handleLogin_select_user_id());
        assertEquals(101, selme.getErrorCode());
        library.connect_status = 1;
        assertFalse(selme.handleLogin_select_user_id());
    }

    @Test
    public void roleLoginsAndPasswordRecovery() throws Exception {
        // role, table, id column, id field, further columns of the row
        String[][] roles = {
            {"leader", "tleadertbl", "leaderid", "leader_id", ""},
            {"SugarFactory_app", "datacollectortbl", "did", "user_id", "&datacollectortbl.sid#'S-app'"},
            {"SugarFactory_mgmt_app", "datacollectortbl", "did", "user_id", "&datacollectortbl.sid#'S-mgmt'&datacollectortbl.level#'2'"},
            {"smartcity", "tscusertbl", "scusrid", "scuser_id", "&tscusertbl.prv#'0'"},
            {"resource", "trestbl", "resid", "res_id", ""},
            {"monitor", "tmonitortbl", "monitorid", "monitor_id", ""},
            {"Candidate", "tcandidatetbl", "candid", "candidate_userid", ""},
            {"Administrator", "tadmintbl", "adminid", "admin_id", ""},
            {"subleader", "tsubleadertbl", "subleaderid", "subleader_id", ""},
            {"trading", "trusertbl", "trusrid", "truser_id", ""},
        };
        // For leader the seeded query is
        // tleadertbl.loginid#'71-leader'&tleadertbl.password#'pw''leader'&tleadertbl.leaderid#'id-leader'&tleadertbl.status#'0'.
        // The doubled quote is stored as pw'leader, which matches cnfrmpass.
        for (String[] role : roles) {
            SelmeVio selme = selme();
            // Login ids carry the role name, so the two roles sharing datacollectortbl each match
            // only their own row.
            String t = role[1], mobno = "71-" + role[0], id = "id-" + role[0];
            send(t + ".loginid#'" + mobno + "'&" + t + ".password#'pw''" + role[0] + "'&" + t + "." + role[2]
                    + "#'" + id + "'&" + t + ".status#'0'" + role[4]);
            selme.mobno = mobno;
            selme.cnfrmpass = "pw'" + role[0];

            // getMethod finds only public methods, so each role login must be public, take no
            // arguments and return boolean. The role name labels a failing assertion.
            assertTrue(role[0], (Boolean) SelmeVio.class.getMethod("handleLogin_select_user_id_" + role[0]).invoke(selme));
            assertEquals(role[0], id, SelmeVio.class.getField(role[3]).get(selme));
            // Candidate and Administrator are lower-cased, giving get_password_candidate and
            // get_password_administrator, while other roles keep their name.
            String recover = "get_password_" + role[0].replace("Candidate", "candidate").replace("Administrator", "administrator");
            assertTrue(role[0], (Boolean) SelmeVio.class.getMethod(recover).invoke(selme));
            assertEquals(role[0], "pw'" + role[0], selme.rcv_passwd);
        }
    }

    @Test
    public void localLoginKeptForAutoLogin() throws Exception {
        SelmeVio selme = selme();
        assertFalse(selme.isAutoLogin());

        send("tleadertbl.loginid#'7000000003'&tleadertbl.password#'pw3'&tleadertbl.leaderid#'L3'&tleadertbl.status#'0'");
        selme.mobno = "7000000003";
        selme.cnfrmpass = "pw3";
        assertTrue(selme.handleLogin_select_user_id_leader());

        // A new instance is expected to restore the leader login, filling mobno and cnfrmpass.
        SelmeVio next = selme();
        assertTrue(next.isAutoLogin());
        assertEquals("7000000003", next.mobno);
        assertEquals("pw3", next.cnfrmpass);

        // The two update calls rewrite the stored number and password from the instance's fields,
        // and a third instance must restore the new pair.
        next.mobno = "7000000033";
        next.update_login_id_into_lacal_db();
        next.cnfrmpass = "pw33";
        next.update_password_into_lacal_db();
        SelmeVio again = selme();
        assertTrue(again.isAutoLogin());
        assertEquals("7000000033", again.mobno);
        assertEquals("pw33", again.cnfrmpass);

        again.clear_lacal_login_db();
        assertFalse(selme().isAutoLogin());
    }

    @Test
    public void failedRoleLoginDeletesStoredLogin() throws Exception {
        SelmeVio selme = selme();
        send("trestbl.loginid#'7000000004'&trestbl.password#'pw4'&trestbl.resid#'R4'&trestbl.status#'0'");
        selme.mobno = "7000000004";
        selme.cnfrmpass = "pw4";
        assertTrue(selme.handleLogin_select_user_id_resource());
        assertTrue(selme().isAutoLogin());

        // A failed role login is expected to also remove the stored login, and the next successful
        // one stores it again.
        selme.cnfrmpass = "wrong";
        assertFalse(selme.handleLogin_select_user_id_resource());
        assertEquals(TrueGuideLibrary.NOT_FOUND, selme.getErrorCode());
        assertFalse(selme().isAutoLogin());

        selme.cnfrmpass = "pw4";
        assertTrue(selme.handleLogin_select_user_id_resource());
        assertTrue(selme().isAutoLogin());
    }

    /**
     * With fileOp on and a name set, connect loads that Properties file into configMap if it
     * exists, and save_config writes configMap back to it.
     */
    TrueGuideLibrary fileLibrary(File config) {
        TrueGuideLibrary lib = new TrueGuideLibrary();
        lib.fileOp = true;
        lib.configFileName = config.getPath();
        return lib;
    }

    @Test
    public void autoLoginFromConfigFile() throws Exception {
        File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), "login.cfg");
        // Each instance here gets a new library reading the same file.
        assertFalse(selme(fileLibrary(config)).isAutoLogin());

        SelmeVio selme = selme(fileLibrary(config));
        send("trusertbl.loginid#'7000000005'&trusertbl.password#'pw5'&trusertbl.trusrid#'T5'&trusertbl.status#'0'");
        selme.mobno = "7000000005";
        selme.cnfrmpass = "pw5";
        assertTrue(selme.handleLogin_select_user_id_trading());

        SelmeVio later = selme(fileLibrary(config));
        assertTrue(later.isAutoLogin());
        assertEquals("7000000005", later.mobno);
        // library belongs to the latest instance, so the restored password must have been placed
        // on that new library.
        assertEquals("pw5", library.Password);
    }

    @Test
    public void placesOrderedByNameAndNarrowedToParents() throws Exception {
        // Rows go in with ids against name order: C2 before C1, S2 before S1 and Y2 before Y1. Ids
        // reading C1, C2 show that the lists sort by name and keep each id with its name.
        SelmeVio selme = selme();
        send("pcountrytbl.countryid#'C2'&pcountrytbl.countryname#'Zeeland'");
        send("pcountrytbl.countryid#'C1'&pcountrytbl.countryname#'Aland'");
        send("pstatetbl.stateid#'S2'&pstatetbl.statename#'North'&pstatetbl.countryid#'C1'");
        send("pstatetbl.stateid#'S1'&pstatetbl.statename#'East'&pstatetbl.countryid#'C1'");
        // S9 belongs to C2, so it is left out of C1's states, and it has no districts.
        send("pstatetbl.stateid#'S9'&pstatetbl.statename#'Abroad'&pstatetbl.countryid#'C2'");
        send("pdisttbl.distid#'D1'&pdisttbl.distname#'Hills'&pdisttbl.countryid#'C1'&pdisttbl.stateid#'S1'");
        send("pdisttbl.distid#'D9'&pdisttbl.distname#'Coast'&pdisttbl.countryid#'C1'&pdisttbl.stateid#'S2'");
        send("ptaluktbl.talukid#'T1'&ptaluktbl.talukname#'Upper'&ptaluktbl.countryid#'C1'&ptaluktbl.stateid#'S1'&ptaluktbl.distid#'D1'");
        send("pcitytbl.cityid#'Y2'&pcitytbl.cityname#'Town'&pcitytbl.countryid#'C1'&pcitytbl.stateid#'S1'&pcitytbl.distid#'D1'&pcitytbl.talukid#'T1'");
        send("pcitytbl.cityid#'Y1'&pcitytbl.cityname#'Bay'&pcitytbl.countryid#'C1'&pcitytbl.stateid#'S1'&pcitytbl.distid#'D1'&pcitytbl.talukid#'T1'");

        assertTrue(selme.get_all_countries());
        assertEquals(List.of("Aland", "Zeeland"), SelmeVio.all_countries);
        assertEquals(List.of("C1", "C2"), SelmeVio.all_country_ids);
        library.connect_status = 0;
        assertFalse(selme.get_all_countries());
        library.connect_status = 1;

        // The static cur_*_id fields name the parent each lookup is narrowed to, so each level is
        // set before the next lookup.
        SelmeVio.cur_country_id = "C1";
        assertTrue(selme.get_all_states());
        assertEquals(List.of("East", "North"), SelmeVio.all_states);
        assertEquals(List.of("S1", "S2"), SelmeVio.all_state_ids);

        SelmeVio.cur_state_id = "S1";
        assertTrue(selme.get_all_districsts());
        assertEquals(List.of("D1"), SelmeVio.all_districst_ids);
        SelmeVio.cur_district_id = "D1";
        assertTrue(selme.get_all_talukas());
        assertEquals(List.of("Upper"), SelmeVio.all_taluks);
        SelmeVio.cur_taluk_id = "T1";
        assertTrue(selme.get_all_cities());
        assertEquals(List.of("Bay", "Town"), SelmeVio.all_cities);
        assertEquals(List.of("Y1", "Y2"), SelmeVio.all_city_ids);

        SelmeVio.cur_taluk_id = "";
        assertFalse(selme.get_all_cities());
        SelmeVio.cur_state_id = "S9";
        assertFalse(selme.get_all_districsts());
    }

    @Test
    public void institutionAndHotelTypes() throws Exception {
        SelmeVio selme = selme();
        send("pinsttypetbl.description#'School'&pinsttypetbl.type#'1'");
        send("photeltypetbl.description#'Lodge'&photeltypetbl.type#'7'");
        // Both calls fill the same static lists, and the second replaces the first's values rather
        // than adding to them.
        assertTrue(selme.get_all_institution_types());
        assertEquals(List.of("School"), SelmeVio.all_type_desc);
        assertEquals(List.of("1"), SelmeVio.all_types);
        assertTrue(selme.get_all_hotel_types());
        assertEquals(List.of("Lodge"), SelmeVio.all_type_desc);
        assertEquals(List.of("7"), SelmeVio.all_types);
    }

    @Test
    public void contextAndModule() {
        SelmeVio selme = selme();
        // Empty ids are expected to fail, since the library's send rejects any null or empty value
        // with NOT_FOUND.
        assertTrue(selme.RestoreContextState("ctx-1"));
        assertFalse(selme.RestoreContextState(""));
        assertTrue(selme.SetttingModuleAndRole("M1", "R1", "v1"));
        assertFalse(selme.SetttingModuleAndRole("", "", ""));
    }

    @Test
    public void profileUpdateIsReadBack() throws Exception {
        SelmeVio selme = selme();
        register(selme, "7000000006", "pw6");
        // Two values contain quotes, so the update and the read must each quote them correctly.
        String[] given = {"Asha D'Souza", "2001-02-03", "C1", "S1", "D1", "Y1", "Ward 4", "King's road", "Temple"};
        SelmeVio.username = given[0];
        SelmeVio.dob = given[1];
        SelmeVio.cur_country_id = given[2];
        SelmeVio.cur_state_id = given[3];
        SelmeVio.cur_district_id = given[4];
        SelmeVio.cur_city_id = given[5];
        SelmeVio.area = given[6];
        SelmeVio.street = given[7];
        SelmeVio.landmark = given[8];
        assertTrue(selme.update_user_profile_details());

        // All nine fields are blanked, so the read has to refill each one, in the order compared
        // below.
        SelmeVio.username = SelmeVio.dob = SelmeVio.cur_country_id = SelmeVio.cur_state_id = SelmeVio.cur_district_id
                = SelmeVio.cur_city_id = SelmeVio.area = SelmeVio.street = SelmeVio.landmark = "";
        assertTrue(selme.check_user_profile_details());
        assertEquals(List.of(given), List.of(SelmeVio.username, SelmeVio.dob, SelmeVio.cur_country_id,
                SelmeVio.cur_state_id, SelmeVio.cur_district_id, SelmeVio.cur_city_id, SelmeVio.area,
                SelmeVio.street, SelmeVio.landmark));
        library.connect_status = 0;
        assertFalse(selme.update_user_profile_details());
        library.connect_status = 1;

        // An unknown userid makes the update match no row, which the server treats as failure, so
        // both calls are expected to fail.
        selme.userid = "no-such-user";
        assertFalse(selme.update_user_profile_details());
        assertFalse(selme.check_user_profile_details());
    }
}
