package app.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.ixtebex.vellabex.AppSuggestionModelJsonAdapter;
import com.ixtebex.vellabex.LocalAppModel;
import com.squareup.moshi.Moshi;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 38: promoted tiles. Local app tiles come from the cached launchable apps, recent ones first. */
@RunWith(RobolectricTestRunner.class)
public class LocalAppTileServerTest {
    @Test
    public void aPickedAppComesBackAsRecent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new PromotedAppsStore(context).putApp("com.example.chat", "com.example.chat.Main", "Chat", true);
        LocalAppTileServer server = new LocalAppTileServer(context, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), 5);
        server.onSuggestionPicked(new AppSuggestionModelJsonAdapter(new Moshi.Builder().build())
                .fromJson("{\"brand\":\"Chat\",\"package_name\":\"com.example.chat\"}"));
        List<LocalAppModel> tiles = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> server.makeTileRequest("ch", continuation));
        assertEquals(1, tiles.size());
        assertEquals(3, tiles.get(0).getPriority());
    }
}
