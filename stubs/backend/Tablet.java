// Stand-in for the stand's tablet (another program), for a run by hand: moves an order on through
// the backend stand-in as the tablet does, with the project's PaymentsServiceProxy (so the same
// settings as the app: stubs/hosts, the trust store, payments_port; domain DEV unless set).
//   java -cp <classpath> <settings> backend.Tablet <step> <order id> [device id]
// <step>: startOrderPreparation, completeOrderPreparation or completeOrder.
package backend;

import com.elbebex.datamodel.payments.web.reply.CompleteOrderPreparationReply;
import com.elbebex.datamodel.payments.web.request.CompleteOrderPreparationRequest;
import com.elbebex.datamodel.payments.web.request.CompleteOrderRequest;
import com.elbebex.datamodel.payments.web.request.StartOrderPreparationRequest;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

public class Tablet
{
	public static void main(String[] args)
	{
		if (args.length < 2)
		{
			System.err.println("usage: backend.Tablet <startOrderPreparation|completeOrderPreparation|completeOrder> <order id> [device id]");
			System.exit(2);
		}
		System.setProperty("domain", System.getProperty("domain", "DEV"));
		PaymentsServiceProxy.API_KEY = "stand-tablet";
		String device = args.length > 2 ? args[2] : null;
		ServiceResponse r;
		if (args[0].equals("startOrderPreparation"))
			r = PaymentsServiceProxy.startOrder(new StartOrderPreparationRequest(args[1], device));
		else if (args[0].equals("completeOrderPreparation"))
			r = PaymentsServiceProxy.post("completeOrderPreparation", new CompleteOrderPreparationRequest(args[1], device), CompleteOrderPreparationReply.class);
		else if (args[0].equals("completeOrder"))
			r = PaymentsServiceProxy.completeOrder(new CompleteOrderRequest(args[1]));
		else
			throw new IllegalArgumentException("unknown step " + args[0]);
		System.out.println("[tablet] " + args[0] + " " + args[1] + " -> " + r.getStatusCode());
		System.exit(r.isValid() ? 0 : 1);
	}
}
