/*
 * Exercises the favourites table through GoodsDao and through its GoodsService interface on a
 * fresh Robolectric application. The expected results fix the return conventions: QueryGoods
 * answers true when nothing matches, add, update and delete answer false when nothing is written,
 * and listing fills the static Array_collect_Info list. That list is cleared before each listing
 * because it outlives the call.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;

import com.ixmerex.huanlegou.dao.GoodsDao;
import com.ixmerex.huanlegou.db.GoodsService;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourites store as a service. */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceTest {
	@Test
	public void theStoreAddsListsUpdatesViewsAndDeletesGoods() {
		GoodsDao dao = new GoodsDao(RuntimeEnvironment.getApplication());
		GoodsService service = dao;
		assertTrue(dao.QueryGoods(null, null));
		assertTrue(service.addGoods(new String[] { "10012345", "T恤", "http://shop.example/pic/1.jpg" }));
		// A second add with goodsNumID 10012345 is refused even though its other fields differ, so
		// that id acts as a unique key.
		assertFalse(service.addGoods(new String[] { "10012345", "again", "x" }));
		assertTrue(service.addGoods(new String[] { "20011111", "充电宝", "http://shop.example/pic/2.jpg" }));
		assertFalse(dao.QueryGoods(" goodsNumID = ? ", new String[] { "10012345" }));
		assertTrue(dao.QueryGoods(" goodsNumID = ? ", new String[] { "99999999" }));

		GoodsDao.Array_collect_Info.clear();
		// The returned list of maps is expected to stay empty while the rows land in the static
		// list, in insertion order.
		assertTrue(service.listGoodsMaps(null, null).isEmpty());
		assertEquals(2, GoodsDao.Array_collect_Info.size());
		assertEquals("T恤", GoodsDao.Array_collect_Info.get(0).getGoodsName());
		assertEquals("http://shop.example/pic/2.jpg", GoodsDao.Array_collect_Info.get(1).getGoodsImage());

		// The first array holds the new goodsNumID, name and image, and the second holds the _id
		// to match. _id 2 is the second row, while _id 9 matches nothing and gives false.
		assertTrue(service.updateGoods(new String[] { "20011111", "移动电源", "p" }, new String[] { "2" }));
		assertFalse(service.updateGoods(new String[] { "1", "2", "3" }, new String[] { "9" }));
		// With null, viewGoods returns the last row as a column-to-value map, hence _id 2 with its
		// updated name. With one value it finds the row by goodsNumID, since 10012345 is no _id
		// here.
		Map<String, String> last = service.viewGoods(null);
		assertEquals("2", last.get("_id"));
		assertEquals("移动电源", last.get("goodsName"));
		assertEquals("T恤", service.viewGoods(new String[] { "10012345" }).get("goodsName"));

		assertTrue(service.deleteGoods(new String[] { "10012345" }));
		assertFalse(service.deleteGoods(new String[] { "10012345" }));
		assertTrue(dao.QueryGoods(" goodsNumID = ? ", new String[] { "10012345" }));
		assertTrue(service.viewGoods(new String[] { "1" }).isEmpty());
	}

	@Test
	public void failuresComeBackAsFalseOrEmpty() {
		GoodsDao dao = new GoodsDao(RuntimeEnvironment.getApplication());
		// The array needs three fields. With only one, addGoods is expected to answer false rather
		// than throw.
		assertFalse(dao.addGoods(new String[] { "10012345" }));
		assertTrue(dao.QueryGoods(null, null));
		assertTrue(dao.addGoods(new String[] { "10012345", "T恤", "p" }));
		// A where-clause on an unknown column also answers true, the same value as no match.
		assertTrue(dao.QueryGoods(" noSuchColumn = ? ", new String[] { "1" }));
		GoodsDao.Array_collect_Info.clear();
		dao.listGoodsMaps(" noSuchColumn = 1 ", null);
		assertTrue(GoodsDao.Array_collect_Info.isEmpty());
		assertFalse(dao.updateGoods(new String[] { "1" }, new String[] { "1" }));
	}
}
