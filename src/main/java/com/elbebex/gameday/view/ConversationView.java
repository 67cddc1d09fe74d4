/*
 * Shows a conversation's messages as tiles in a scrolling tile view, ordered by sent time, with
 * each message measured and drawn by a MessageView. Messages come in through addMessage or
 * addMessages, which skip ids already held, then re-sort and lay out again. The adapter installed
 * in init supplies the sort key, the view class and each tile's measurement. The conversation, the
 * customer id, a set of paints and a bitmap are kept here for message views to read through the
 * getters. setPrimaryColor must run before those paints carry their intended colors.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.conversation.ConversationParticipant;
import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.ITileViewAdapter;
import com.elbebex.gameday.view.tile.Measurement;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileViewSorter;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.Arrays;
import java.util.Collection;

public class ConversationView extends TileScrollView
{
  /**
   * Participant id of the local customer; a message whose sender id equals it is measured as the
   * customer's own.
   */
  String						m_sCustomerId;
  private Paint					m_leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint					m_rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint					m_shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  
  private Conversation			m_conversation;
  private TextPaint				m_initialsTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private Paint					m_initialsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Bitmap				m_bmpGameday;


  public ConversationView(Context context)
  {
    super(context);
  }


  public ConversationView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }


  public ConversationView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  
  
  public void addMessage(ConversationMessage cmsg)
  {
	// Wraps the single message in a one-element list so it goes through the same duplicate check,
	// sort and layout as a batch.
	addMessages(Arrays.asList(new ConversationMessage[] { cmsg }));
  }
  
  
  
  /**
   * Adds each message whose adapter id is not yet in m_mapItems to both m_mapItems and
   * m_listItems, keeping the two in step. A repeated id, whether within the batch or from earlier
   * calls, is skipped and the first copy is kept. The sort and layout then run once for the whole
   * batch, even when nothing new was added.
   */
  public void addMessages(Collection cmsgs)
  {
	for (ConversationMessage cmsg : (Collection<ConversationMessage>)CollectionUtils.makeNotNull(cmsgs))
	{
	  if (!m_mapItems.containsKey(m_adapter.getId(cmsg)))
	  {
	    m_mapItems.put(m_adapter.getId(cmsg), cmsg);
	    m_listItems.add(cmsg);
	  }
	}

	iSort(m_adapter.prepareSort());

	layout();
  }
  
  
  
  public Conversation getConversation()
  {
	return m_conversation;
  }
  
  
  
  public String getCustomerId()
  {
    return(m_sCustomerId);
  }



  //
  //  View overrides 
  //

  @Override
  protected void init()
  {
    // Decoded here and shared by every message view through getGamedayFlag.
    m_bmpGameday = BitmapFactory.decodeResource(getResources(), R.drawable.gameday_phone);

	super.init();
	
    init(new ITileViewAdapter()
    {
	  @Override
      public TileViewSorter getSorter(IIdentifiable item, Object params)
      {
    	// The sort key is the message's sent time, so tiles are ordered by when each message was
    	// sent; the cast assumes every item in this view is a ConversationMessage.
    	return(new TileViewSorter(item, ((ConversationMessage)item).getSentTime()));
      }
      
      
      @Override
      public Class getViewClass(IIdentifiable item)
      {
        return(MessageView.class);
      }


      @Override
      public Measurement measureView(int nWidth, IIdentifiable item)
      {
        MessageView     	msgView;
        Measurement     	measure;
        int             	nPad = 0;
        boolean				bIsMe;
        
        // Own messages are those whose sender id equals m_sCustomerId.
        bIsMe = NullSafeUtils.isEqual(m_sCustomerId, ((ConversationMessage)item).getSenderParticipantId());
        nPad = AndroidUtils.toPixels(5);

        // The measure view is bound in list mode and measured with at most the available width and
        // an unbounded height, so its measured width is the message's natural width capped at
        // nWidth.
        msgView = (MessageView)getMeasureView(getContext(), item);
        msgView.setItem(item, ConversationView.this, true);
        msgView.measure(MeasureSpec.makeMeasureSpec(nWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The leftover space, nWidth minus the measured width, goes into the first offset for the
        // customer's own messages and into the third for others, with the other one zero. For
        // example, nWidth 300 and a 200-pixel message give (100, pad, 0, pad) for the customer and
        // (0, pad, 100, pad) for anyone else.
        measure = new Measurement(m_adapter.getId(item), msgView.getMeasuredWidth(), msgView.getMeasuredHeight(), 
        		   (bIsMe) ? nWidth-msgView.getMeasuredWidth() : 0, nPad, (!bIsMe) ? nWidth-msgView.getMeasuredWidth() : 0, nPad);

        return(measure);
      }
    });
  }

  
  
  
  
  public ConversationParticipant getSender(ConversationMessage msg)
  {
    // Returns null while no conversation is set; msg is dereferenced only when one is.
    return((m_conversation == null) ? null : m_conversation.getParticipant(msg.getSenderParticipantId())); 
  }
  
  
  
  
  public void setConversation(Conversation conversation)
  {
	m_conversation = conversation;
  }
  
  
  
  
  public void setCustomerId(String sCustomerId)
  {
    m_sCustomerId = sCustomerId;
  }


  
  
  public Paint getLeftPaint()
  {
    return(m_leftPaint);
  }

  
  
  
  public Paint getRightPaint()
  {
    return(m_rightPaint);
  }

  
  
  
  public Paint getShadowPaint()
  {
    return(m_shadowPaint);
  }
  
  
  
  
  public Paint getInitialsPaint()
  {
    return(m_initialsPaint);
  }
  
  
  
  
  public Paint getInitialsTextPaint()
  {
    return(m_initialsTextPaint);
  }
  
  
  
  
  public Bitmap getGamedayFlag()
  {
    return(m_bmpGameday);
  }
  
  
  
  
  /**
   * Sets every paint the message views use. The shadow, initials and initials-text paints get
   * fixed colors that do not depend on the argument, while the two fills are pale tints of
   * nPrimaryColor. Until this runs, the paints keep their Paint defaults.
   */
  public void setPrimaryColor(int nPrimaryColor)
  {
	float[] rgHsv = new float[3];

    m_shadowPaint.setColor(Color.argb(150, 64, 64, 64));
    m_shadowPaint.setStyle(Paint.Style.STROKE);
    m_shadowPaint.setStrokeWidth(3.0f);

    m_initialsPaint.setColor(Color.rgb(64, 64, 64));
    m_initialsPaint.setStyle(Paint.Style.FILL);

    m_initialsTextPaint.setColor(Color.rgb(255, 255, 255));
    m_initialsTextPaint.setStyle(Paint.Style.FILL);
    m_initialsTextPaint.setTextAlign(Paint.Align.CENTER);
    m_initialsTextPaint.setTextSize(AndroidUtils.toPixels(10));
    m_initialsTextPaint.setTypeface(AndroidUtils.getLatoLight(getContext()));

    m_rightPaint.setStyle(Paint.Style.FILL);
    m_leftPaint.setStyle(Paint.Style.FILL);
    // The right fill keeps the hue, cuts saturation to a fifth and forces full value; pure red,
    // HSV (0, 1, 1), becomes (0, 0.2, 1), about RGB (255, 204, 204).
    Color.RGBToHSV(Color.red(nPrimaryColor), Color.green(nPrimaryColor), Color.blue(nPrimaryColor), rgHsv);
    rgHsv[1] = rgHsv[1] * 0.20f;
    rgHsv[2] = 1.0f;
    m_rightPaint.setColor(Color.HSVToColor(rgHsv));
    // HSV is recomputed because rgHsv was overwritten above. The left fill uses a tenth of the
    // saturation and value 0.9, so pure red becomes about RGB (230, 207, 207).
    Color.RGBToHSV(Color.red(nPrimaryColor), Color.green(nPrimaryColor), Color.blue(nPrimaryColor), rgHsv);
    rgHsv[1] = rgHsv[1] * 0.1f;
    rgHsv[2] = 0.9f;
    m_leftPaint.setColor(Color.HSVToColor(rgHsv));
  }
}
