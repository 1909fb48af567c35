/*
 * Exercises the doctor list from the company workbench: its by-city expandable tab, its A-Z name
 * tab with the letter bar, the search screen, the add entry, and dialling or chatting from a row.
 * twoDoctors seeds a second doctor in a different city so grouping and sorting have more than one
 * entry. The other tests start from the single seeded doctor through fromWorkbench.
 */
package com.jalverio.doctors.companymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.companymanage.DoctorHospitalListFragment;
import com.jalverio.doctors.activity.companymanage.DoctorListActivity;
import com.jalverio.doctors.activity.companymanage.DoctorNameListFragment;
import com.jalverio.doctors.activity.companymanage.SearchDoctorActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.patient.AddDoctorActivity;
import com.jalverio.doctors.widget.QuickLocationBar;
import com.personal.baseutils.model.DoctorInfo;

import org.junit.Test;

/** DoctorListActivity (by city, A-Z by name), SearchDoctorActivity, the add entry, phone and chat from the lists. */
public class DoctorListTest extends CompanyTest {

    /** The seeded doctor 王磊 (上海) plus 李华 (北京), added through the server as another screen would. */
    static DoctorListActivity twoDoctors() throws Exception {
        // The workbench is opened before the post, and the list is entered after it, so the list's
        // first load already holds both doctors.
        MainActivity main = workbench();
        post("addDoctor", "name", "李华", "mobile", "13800000002", "hospitalId", "202", "hospitalName", "北京大学第一医院");
        return enter(main, R.id.m_doctor, DoctorListActivity.class);
    }

    @Test
    public void browseByCityAndByName() throws Exception {
        DoctorListActivity a = twoDoctors();
        ExpandableListView cities = page(a, DoctorHospitalListFragment.class).getView().findViewById(R.id.list);
        ExpandableListAdapter byCity = cities.getExpandableListAdapter();
        // One group per city, so two doctors in two cities give two groups.
        waitFor("two cities", () -> byCity.getGroupCount() == 2);
        // Group 0 is the posted doctor's city, and group 1 holds the seeded doctor.
        assertEquals("北京市", ((TextView) byCity.getGroupView(0, true, null, cities).findViewById(R.id.text)).getText().toString());
        assertEquals("李华", ((DoctorInfo) byCity.getChild(0, 0)).name);
        assertEquals("上海瑞金医院", ((DoctorInfo) byCity.getChild(1, 0)).hospitalName);
        // Group 1 is expected to be expanded without any tap.
        assertTrue(cities.isGroupExpanded(1));

        ListView names = page(a, DoctorNameListFragment.class).getView().findViewById(R.id.list);
        waitFor("both doctors by name", () -> names.getAdapter().getCount() == 2);
        // Names are ordered by their first letter, stored in fistrChar, so the L doctor comes
        // before the W doctor.
        assertEquals("李华", ((DoctorInfo) names.getAdapter().getItem(0)).name);
        assertEquals("W", ((DoctorInfo) names.getAdapter().getItem(1)).fistrChar);
        QuickLocationBar bar = page(a, DoctorNameListFragment.class).getView().findViewById(R.id.select);
        // The bar's height is treated as 27 equal slots; 22.5/27 touches the middle of slot 22,
        // counting from 0. With A in slot 0, that slot is W.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 22.5f / 27, 0));
        assertEquals("W", ((TextView) page(a, DoctorNameListFragment.class).getView().findViewById(R.id.select_dialog)).getText().toString());
        // The touch moves the selection to position 1, the first W entry, and shows the letter in
        // the select dialog.
        assertEquals(1, names.getSelectedItemPosition());
    }

    @Test
    public void searchByNameOrMobile() {
        DoctorListActivity list = fromWorkbench(R.id.m_doctor, DoctorListActivity.class);
        click(list, R.id.m_right_iv);
        SearchDoctorActivity a = go(list, SearchDoctorActivity.class);
        type(a, R.id.m_search_et, "王");
        click(a, R.id.m_search_tv);
        // Searching part of a name finds the one seeded doctor, and the count appears in the
        // result header.
        waitFor("the result", () -> text(a, R.id.result_number).equals("搜索结果(1人)"));
        type(a, R.id.m_search_et, "13800000009");
        click(a, R.id.m_search_tv);
        // A mobile number that no doctor has gives zero results.
        waitFor("no result", () -> text(a, R.id.result_number).equals("搜索结果(0人)"));
        type(a, R.id.m_search_et, "13800000003");
        click(a, R.id.m_search_tv);
        // The seeded doctor's full mobile number finds that doctor.
        waitFor("the result", () -> ((ListView) a.findViewById(R.id.list)).getAdapter().getCount() == 1);
        assertEquals("王磊", ((DoctorInfo) ((ListView) a.findViewById(R.id.list)).getAdapter().getItem(0)).name);
    }

    @Test
    public void addOpensTheDoctorForm() {
        DoctorListActivity list = fromWorkbench(R.id.m_doctor, DoctorListActivity.class);
        click(list, R.id.m_right_tv);
        assertEquals("添加医生", text(go(list, AddDoctorActivity.class), R.id.m_title_tv));
    }

    @Test
    public void phoneFromCitiesAndChatFromNames() {
        DoctorListActivity a = fromWorkbench(R.id.m_doctor, DoctorListActivity.class);
        ExpandableListView cities = page(a, DoctorHospitalListFragment.class).getView().findViewById(R.id.list);
        waitFor("the doctors", () -> cities.getExpandableListAdapter().getGroupCount() == 1);
        // call takes a city-tab child row and the number it should dial; chat below takes a
        // name-tab row and the expected chat user id.
        call(a, cities.getExpandableListAdapter().getChildView(0, 0, true, null, cities), "13800000003");
        ListView names = page(a, DoctorNameListFragment.class).getView().findViewById(R.id.list);
        waitFor("the doctors", () -> names.getAdapter().getCount() == 1);
        chat(a, names.getAdapter().getView(0, null, names), "1003");
    }

    @Test
    public void searchNeedsAText() {
        DoctorListActivity list = fromWorkbench(R.id.m_doctor, DoctorListActivity.class);
        click(list, R.id.m_right_iv);
        SearchDoctorActivity a = go(list, SearchDoctorActivity.class);
        // With an empty box, the search key only shows a toast.
        click(a, R.id.m_search_tv);
        assertEquals("输入框不能为空", lastToast());
    }
}
