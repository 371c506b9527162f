/*
 * Downloads one page of a site's search answer, parses it with the app's Gson into a SiteResult,
 * and puts the site on the result before returning it. As a Callable it runs wherever the caller
 * puts it, such as SiteViewModel.execute on the worker.
 */
package app.viewmodel;

import com.ixtevex.android.tv.App;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import app.bean.EpisodeItem;
import app.bean.Site;
import app.bean.SiteResult;
import app.net.TextDownloader;

/**
 * Asks a site for one page of its search answer for a keyword (site api?wd=keyword&pg=page). Each
 * video gets the site's key.
 */
public final class SearchPageTask implements Callable<SiteResult> {
    public final SiteViewModel viewModel;
    public final Site site;
    public final String keyword;
    public final String page;

    public SearchPageTask(SiteViewModel viewModel, Site site, String keyword, String page) {
        this.viewModel = viewModel;
        this.site = site;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public SiteResult call() throws Exception {
        // URLEncoder gives form encoding, so keyword "a b" with page "2" becomes ?wd=a+b&pg=2.
        String url = site.api + "?wd=" + URLEncoder.encode(keyword, "UTF-8") + "&pg=" + page;
        SiteResult result = App.instance.gson.fromJson(TextDownloader.download(url), SiteResult.class);
        // A body that parses to null still yields a result that carries the site.
        if (result == null) result = new SiteResult();
        result.site = site;
        for (EpisodeItem item : result.items) {
            item.setSiteKey(site.getKey());
            item.badgeData = site;
        }
        return result;
    }
}
