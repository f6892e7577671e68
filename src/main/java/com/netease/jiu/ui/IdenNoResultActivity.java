/*
 * Shows a screen with three tappable rows for the case where an identification lookup returns
 * nothing. onCreate inflates the layout and wires each row to this activity's click handling.
 * onClick routes each tap: the submit row opens ScanNoProductActivity with the barcode this screen
 * was started with. The other two rows each store a fixed article in the static
 * AppState.userIdentity and then open IdenArticleActivity. That shared field is the only channel
 * for the article, so it is written before each launch.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.UserIdentifyBean;
import com.netease.jiu.util.AppState;

/**
 * Passes itself to setOnClickListener, so the base activity must already be a
 * View.OnClickListener, and this class overrides its onClick.
 */
public class IdenNoResultActivity extends BaseTitleSwipActivity{
	
	private TextView submitText;
	private TextView falseText;
	private TextView buyText;
	
	private LinearLayout submitLayout;
	private LinearLayout falseLayout;
	private LinearLayout buyLayout;
	
	private String homeActivityName = "homeActivity";
	
	/**
	 * Holds this activity and is assigned in onCreate before any tap can arrive; both click paths
	 * use it to build their intents.
	 */
	private Context context = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initViews runs, because findViewById finds nothing in an
		// uninflated view and the listener calls would then throw.
		setContentView(R.layout.iden_no_result);
		context = this;
		initViews();
	}
	
	private void initViews(){
		initTitleBar();
		setTitleText(R.string.iden_title);
		submitText = (TextView) findViewById(R.id.iden_submit);
		falseText = (TextView) findViewById(R.id.iden_false);
		buyText = (TextView) findViewById(R.id.iden_buy);
		
		submitLayout = (LinearLayout) findViewById(R.id.iden_submit_layout);
		falseLayout = (LinearLayout) findViewById(R.id.iden_false_layout);
		buyLayout = (LinearLayout) findViewById(R.id.iden_buy_layout);
		
		// The text views are only looked up, while the enclosing layouts take the clicks, so the
		// whole row is the touch target.
		submitLayout.setOnClickListener(this);
		falseLayout.setOnClickListener(this);
		buyLayout.setOnClickListener(this);
		
	}
	
	private void openScanNoProduct(){
		// Forwards the barcode extra unchanged; if the launching intent lacks it, getStringExtra
		// yields null and null is passed on.
		String barCode = getIntent().getStringExtra("barCode");
		Intent it = new Intent(context, ScanNoProductActivity.class);
		it.putExtra("barCode", barCode);
		context.startActivity(it);
	}
	
	private Handler handler = new IdenNoResultHandler(this);

	@Override
	public void onClick(View v) {
		// The base class sees every click first; this switch only adds handling for the three row
		// ids, and any other id falls through to default with no effect here.
		super.onClick(v);
		switch(v.getId()){
		case R.id.iden_submit_layout:
			openScanNoProduct();
			break;
			
		case R.id.iden_false_layout:
			UserIdentifyBean data = new UserIdentifyBean();
			// Every paragraph of the body ends with a closing </p> fragment, so the article is
			// stored as a paragraph-delimited string rather than as plain text.
			data.body =" 　　1鉴别酒水应当主要着重于酒的色泽、气味与滋味的测定与评价。对瓶装酒还应注意鉴别其外包装和注册商标。在目测酒类色泽时，应先对光观察其透明度，并将酒瓶颠倒，检查酒液中有无杂质下沉，有无悬浮物等，然后再倒人烧杯内在白色背景下观察其颜色。</p>" 
						+ " 　　2从酒的色泽上鉴别</p>"
						+ " 　　白酒的正常色泽应是无色透明，无悬浮物和沉淀物的液体。将白酒注入杯中，杯壁上不得出现环状不溶物。将酒瓶倒置，在光线中观察酒体，不得有悬浮物、浑浊和沉淀。冬季如白酒中有沉淀可用水浴加热到30～40℃，如沉淀消失为正常。</p>"
						+" 　　怎样鉴别真酒假酒</p>"
						+" 　　从气味上鉴别</p>"
						+" 　　在对白酒的香气进行感官鉴别时，最好使用大肚小口的玻璃杯，将白酒注入杯中稍加摇晃，即刻用鼻子在杯口附近仔细嗅闻其香气。或倒几滴酒在手掌上，稍搓几下，再嗅手掌，即可鉴别香气的浓淡程度与香型是否正常。</p>"
						+" 　　怎样鉴别真酒假酒</p>"
						+" 　　?从味觉上鉴别</p>"
						+" 　　白酒的滋味应有浓厚、淡薄、绵软、辛辣、纯净和邪味之别，酒咽下后，又有回甜、苦辣之分。白酒的滋味评价以醇厚无异味，无强烈刺激性为上品。感官鉴别白酒的滋味时，饮入口中的白酒，应于舌头及喉部细细品尝，以识别酒味的醇厚程度和滋味的优劣。</p>"
						+" 　　怎样鉴别真酒假酒</p>"
						+" 　　验明酒的注册商标</p>"
						+" 　　对消费者来讲，在商店里购买瓶装酒时不可能开瓶查验其质量，仅能凭外观来鉴别其真假与优劣，这样就使得掌握白酒注册商标、特别是一些名优白酒的注册商标方面的知识具有了特殊重要的意义。</p>"
						+" 　　怎样鉴别真酒假酒</p>"
						+" 　　从外观上鉴别</p>"
						+" 　　以贵州茅台酒为例，茅台酒的酒瓶是乳白色玻璃瓶，封口为大红色螺纹扭断式防盗铝盖，顶部有“贵州茅台酒”五个白字，瓶口无内塞。整瓶酒外包一张优质正方形皮纸，装在彩盒中：外包装彩盒用的是进口白版纸加细瓦楞。盒上字体和色泽与商标、背贴上一致。</p>";
			data.docId = "9S7ADPR100824ITH";
			// Each tap builds a new bean and overwrites whatever AppState.userIdentity held, so
			// the latest tap's article is the one stored when the next activity starts.
			AppState.userIdentity = data;
			startActivity(new Intent(context,IdenArticleActivity.class));
			break;
			
		case R.id.iden_buy_layout:
			UserIdentifyBean data1 = new UserIdentifyBean();
			data1.body =" 　　第一式眼盯包装细触六面。买酒时一定要认真综合审视该酒的商标名称、色泽、图案以及标签、瓶盖、酒瓶、合格证、礼品盒等方面的情况。好的白酒其标签的印刷是十分讲究的；纸质精良白净、字体规范清晰，色泽鲜艳均匀，图案套色准确，油墨线条不重叠。真品包装的边缘接缝齐整严密，没有松紧不均、留缝隙的现象。比如五粮液的商标和颈标粘贴采用意大利高温烤标技术，同时采用金膏边线，更加牢固。</p>"
						+" 　　很多白酒厂家对防伪是下了很大力度的，投入巨资对防伪进行改进，一方面强调不可仿制的高科技性，另一方面也追求简单明了的可识别性。比如五粮液的盒子口是一个一次性扭断防伪封口盖，酒瓶取出后即破坏了盒盖，无法回收再次使用，组成第一道防伪屏障。</p>"
						+" 　　第二式开盒取物检查瓶盖。日前我国的名白酒的瓶盖大都使用铝质金属防盗盖，其特点是盖体光滑，形状统一，开启方便，盖上图案及文字整齐清楚，对口严密。若是假冒产品，倒过来时往往滴漏而出，盖口不易扭断，而且图案、文字模糊不清。</p>"
						+" 　　五粮液的瓶盖受到当今最顶尖的技术保护，贴有“3M回归反射防伪胶膜”，而且它很方便一般消费者用肉眼识别:在自然光下，消费者可以清晰地看到白底红字的五粮液防伪标记，然后手持五粮液专用防伪小手电筒，就可以看到原有红字五粮液标识隐去标识反射出耀眼夺目的五粮液酒厂厂徽，真伪立即可辨。</p>"
						+" 　　第三式颠倒乾坤玩转酒瓶。若是无色透明玻璃瓶包装，把酒瓶拿在手中，慢慢地倒置过来，对着光观察瓶的底部，如果有下沉的物质或有云雾状现象，说明酒中杂质较多；如果酒液不失光、不浑浊，没有悬浮物，说明酒的质量比较好。从色泽上看，除酱香型酒外，一般白酒都应该是无色透明的。若酒是瓷瓶或带色玻璃瓶包装，稍微摇动后开启，同样观其色和沉淀物。</p>"
						+" 　　有的假酒虽然外包装能以假乱真，但酒的度数不一定与正品相符，可以通过摇晃的方法进行辨别。摇动酒瓶后，如果出现小米粒到高粱米粒大的酒花，堆花时间在15秒钟左右，酒的度数应该是53度－55度；如果酒花有高粱米粒大小，堆花时间在7秒钟左右，酒的度数约为57度－60度。</p>"
						+" 　　第四式倒酒入杯闻香辨味。把酒倒入无色透明的玻璃杯中，对着自然光观察，白酒应清澈透明，无悬浮物和沉淀物；然后闻其香气，用鼻子贴近杯口，辨别香气的高低和香气特点；最后品其味，喝少量酒并在舌面上铺开，分辨味感的薄厚、绵柔、醇和、粗糙以及酸、甜、甘、辣是否协调，有无余味。由高粱、糯米、大米、小麦和玉米五种粮食酿制而成的五粮液，香气悠久、味醇厚、入口甘美、入喉净爽、各味谐调、恰到好处，为白酒中上等出类的口感体验。而低档劣质白酒一般是用质量差或发霉的粮食做原料，工艺粗糙，喝着呛嗓、伤头。</p>"
						+" 　　第五式酒暖生气油滴沉底。如果经过上述几式，消费者仍然无法确定杯中的酒是否为真品，那还有两个小招式能很容易测出结果来。</p>"
						+" 　　招式一是取几滴白酒放在手心里，然后合掌使两手心接触用力摩擦几下，如酒生热后发出的气味清香，则为优质酒；如气味发甜，则为中档酒；气味苦臭，则为劣质酒。招式二是在酒中加一滴食用油，看油在酒中的运动情况。如果油在酒中的扩散比较均匀，并且均匀下沉，则酒的质量较好；如果油在酒中呈不规则扩散状态，且下沉速度变化明显，则可以肯定酒的质量有问题。</p>";
			// This row stores the same docId as the other article row; only the body differs
			// between them.
			data1.docId = "9S7ADPR100824ITH";
			AppState.userIdentity = data1;
			startActivity(new Intent(context,IdenArticleActivity.class));
			break;
			
			default:
				break;
		}
		
	}
	
	

}
