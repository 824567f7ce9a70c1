package jp.pelbevik.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * AndroidアプリケーションからAndroid Application Natice Extensionsを呼ぶための
 * リスナークラス。 アプリケーションとAndroid Application Natice Extensionsの接続点です。
 */
public class MoneExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		// Every context type gets the same kind of context; contextType is ignored.
		return new MoneContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {}
}
