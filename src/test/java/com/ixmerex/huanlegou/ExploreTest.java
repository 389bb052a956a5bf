package com.ixmerex.huanlegou;

import static org.junit.Assert.*;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.bean.ImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Test
	public void explore() throws Exception {
		Host.setUp();
		HomeActivity home = Host.follow(Host.launch());
		assertNotNull(home);
		assertTrue(Host.await(() -> HuanLeGouAty.big_good_list.getAdapter() != null));
		System.out.println("COUNT " + ImageList.Array_chaozhi_Info.size() + " children " + HuanLeGouAty.big_good_list.getChildCount());
	}
}
