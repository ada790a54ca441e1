// Build step, run by build/aapt.sh: rewrites AARs built on the old support libraries to AndroidX
// with Jetifier. Each argument is an AAR; its rewritten copy goes to target/jetified/.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (String aar : args)
            files.add(new FileMapping(new File(aar), new File("target/jetified", new File(aar).getName())));
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
                .transform2(files, true, false);
    }
}
