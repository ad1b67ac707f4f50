/*
 * One test runs the five ApiInterface calls against the news server that TestSupport.useNewsServer
 * sets up, and checks values from that server's data. ApiClient builds its Retrofit once and
 * caches it in a static field, so the server property has to be set before the first getClient
 * call. The expected counts, ids and dates are the server's data and must change along with it.
 */
package com.prisazo.himalayadarpan;

import com.prisazo.himalayadarpan.Model.AllEditionPages;
import com.prisazo.himalayadarpan.Model.AllRecentPaperResponse;
import com.prisazo.himalayadarpan.Model.Article_;
import com.prisazo.himalayadarpan.Model.Availabledate;
import com.prisazo.himalayadarpan.Model.Epaper;
import com.prisazo.himalayadarpan.Model.AllPagesOfeditionPost;
import com.prisazo.himalayadarpan.Model.AllRecentPagePost;
import com.prisazo.himalayadarpan.rest.ApiClient;
import com.prisazo.himalayadarpan.rest.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void apiClient_eachOfTheFiveCallsGetsItsAnswerFromTheServer() throws Exception {
        // This must run before getClient: the base URL is read only when the cached client is
        // first built.
        TestSupport.useNewsServer();
        String server = System.getProperty(ApiClient.SERVER_URL);
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        // There are four edition types; the first has five editions, and the third has an
        // edition_count of 0, the kind that MainActivity shows no tab for.
        List<Epaper> epaper = api.getAllEdition().execute().body().getEpaper();
        assertEquals(4, epaper.size());
        assertEquals(Integer.valueOf(5), epaper.get(0).getEditionCount());
        assertEquals("shimla_20261215", epaper.get(0).getEditionValue().get(2).getIssueId());
        assertEquals(Integer.valueOf(0), epaper.get(2).getEditionCount());

        assertEquals("Sunday Magazine", api.getAllSupplement().execute().body().getEpaper().get(0).getEditionValue().get(0).getEditionname());

        // Available dates come newest first, index 0 being the 15th and index 4 the 11th, in
        // yyyy-MM-dd form.
        List<Availabledate> dates = api.getAllAvailableDate(new AllRecentPagePost("shimla")).execute().body().getAvailabledates();
        assertEquals(5, dates.size());
        assertEquals("shimla_20261215", dates.get(0).getIssueid());
        assertEquals("2026-12-11", dates.get(4).getPubdate());

        AllEditionPages pages = api.allPagesOfEdition(new AllPagesOfeditionPost("shimla_20261213")).execute().body();
        // The server reports its own address as the domain, the base that page and article image
        // names are joined to.
        assertEquals(server, pages.getDomain());
        assertEquals(6, pages.getViewpage().size());
        assertEquals("shimla_20261213_2.png", pages.getViewpage().get(1).getImagename());
        // The second article on the second page; its coordinates stay strings, such as "310" and
        // "900".
        Article_ article = pages.getViewpage().get(1).getArticles().get(1).getArticle();
        assertEquals("shimla_20261213_2_2", article.getArticleImageId());
        assertEquals("310", article.getX1());
        assertEquals("900", article.getY2());

        AllRecentPaperResponse recent = api.allRecentPaper(new AllRecentPagePost("shimla")).execute().body();
        assertEquals(server, recent.getDomain());
        assertEquals(5, recent.getRecentpaper().size());
        // Recent papers give their dates as dd-MM-yyyy, unlike the yyyy-MM-dd of the available
        // dates, which is why DateUtil has a separate format for each.
        assertEquals("14-12-2026", recent.getRecentpaper().get(1).getDate());
        assertEquals("shimla_20261214", recent.getRecentpaper().get(1).getIssueid());
    }
}
